/*
 * ButterKnife view binder for StudentAttendanceNew: bind looks up eight views by id in source and
 * casts each into its matching field, and unbind sets the same eight fields to null. Every lookup
 * is required, so a layout lacking any of these ids makes bind throw. The error names the field
 * from its quoted description.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class StudentAttendanceNew$$ViewBinder<T extends StudentAttendanceNew> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description carries the field name, not the view id, so an error points to tv_name even
    // though the id is tv_name_studentatt.
    view = finder.findRequiredView(source, R.id.tv_name_studentatt, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name_studentatt, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.rel_studentatt, "field 'rel'");
    target.rel = finder.castView(view, R.id.rel_studentatt, "field 'rel'");
    view = finder.findRequiredView(source, R.id.lv_studentatt, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv_studentatt, "field 'lv'");
    view = finder.findRequiredView(source, R.id.frame_studentatt, "field 'frame'");
    target.frame = finder.castView(view, R.id.frame_studentatt, "field 'frame'");
    view = finder.findRequiredView(source, R.id.fl_content_student_signin, "field 'fl_content_student_signin'");
    target.fl_content_student_signin = finder.castView(view, R.id.fl_content_student_signin, "field 'fl_content_student_signin'");
    view = finder.findRequiredView(source, R.id.img_kaoqin, "field 'img_kaoqin'");
    target.img_kaoqin = finder.castView(view, R.id.img_kaoqin, "field 'img_kaoqin'");
    // castView converts the view to the field's declared type, here TextView, and fails with this
    // description if the view is of another type.
    view = finder.findRequiredView(source, R.id.tv_new_center_left, "field 'tvNewCenterLeft'");
    target.tvNewCenterLeft = finder.castView(view, R.id.tv_new_center_left, "field 'tvNewCenterLeft'");
    view = finder.findRequiredView(source, R.id.tv_new_center_right, "field 'tvNewCenterRight'");
    target.tvNewCenterRight = finder.castView(view, R.id.tv_new_center_right, "field 'tvNewCenterRight'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.rel = null;
    target.lv = null;
    target.frame = null;
    target.fl_content_student_signin = null;
    target.img_kaoqin = null;
    target.tvNewCenterLeft = null;
    target.tvNewCenterRight = null;
  }
}
