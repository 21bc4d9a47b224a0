/*
 * Connects the attendance screen's eleven view fields to their layout views and releases them
 * again. bind looks up each id in the source through the finder, casts the view to the field's
 * declared type and stores it on the target. unbind sets those same fields back to null, so bind
 * must run before the screen uses any of these views.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.ConstraintHeightListView;

public class TeacherAttendanceToClassNew$$ViewBinder<T extends com.rennomex.yunxiao.activity.TeacherAttendanceToClassNew> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. findRequiredView gets the field description so a missing id fails
   * with a message that names the field, and castView gets it too so a wrong view type is reported
   * the same way.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_classname_attteacher, "field 'tvClassnameAttteacher'");
    target.tvClassnameAttteacher = (TextView) finder.castView(view, R.id.tv_classname_attteacher, "field 'tvClassnameAttteacher'");
    view = finder.findRequiredView(source, R.id.rel_attteacher, "field 'relAttteacher'");
    target.relAttteacher = (RelativeLayout) finder.castView(view, R.id.rel_attteacher, "field 'relAttteacher'");
    // viewList is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_list, "field 'viewList'");
    target.viewList = view;
    view = finder.findRequiredView(source, R.id.gridview_att_teacher, "field 'gridviewAttTeacher'");
    target.gridviewAttTeacher = (GridView) finder.castView(view, R.id.gridview_att_teacher, "field 'gridviewAttTeacher'");
    view = finder.findRequiredView(source, R.id.tv_empty_classatt, "field 'tvEmptyClassatt'");
    target.tvEmptyClassatt = (TextView) finder.castView(view, R.id.tv_empty_classatt, "field 'tvEmptyClassatt'");
    view = finder.findRequiredView(source, R.id.lv_attteacher, "field 'lvAttteacher'");
    target.lvAttteacher = (ConstraintHeightListView) finder.castView(view, R.id.lv_attteacher, "field 'lvAttteacher'");
    view = finder.findRequiredView(source, R.id.frame_attteacher, "field 'frameAttteacher'");
    target.frameAttteacher = (FrameLayout) finder.castView(view, R.id.frame_attteacher, "field 'frameAttteacher'");
    view = finder.findRequiredView(source, R.id.bt_teacher_att, "field 'btTeacherAtt'");
    target.btTeacherAtt = (Button) finder.castView(view, R.id.bt_teacher_att, "field 'btTeacherAtt'");
    // The field names from here on keep their underscored form, and the description strings must
    // match them so error messages point at the right field.
    view = finder.findRequiredView(source, R.id.cb_teacher_att, "field 'cb_teacher_att'");
    target.cb_teacher_att = (CheckBox) finder.castView(view, R.id.cb_teacher_att, "field 'cb_teacher_att'");
    view = finder.findRequiredView(source, R.id.tv_all_att, "field 'tv_all_att'");
    target.tv_all_att = (TextView) finder.castView(view, R.id.tv_all_att, "field 'tv_all_att'");
    view = finder.findRequiredView(source, R.id.lin_att, "field 'lin_att'");
    target.lin_att = (LinearLayout) finder.castView(view, R.id.lin_att, "field 'lin_att'");
  }

  /**
   * Clears each reference that bind set, so the target no longer holds its views after unbinding.
   * It resets exactly the fields bind assigns, no more and no fewer.
   */
  @Override public void unbind(T target) {
    target.tvClassnameAttteacher = null;
    target.relAttteacher = null;
    target.viewList = null;
    target.gridviewAttTeacher = null;
    target.tvEmptyClassatt = null;
    target.lvAttteacher = null;
    target.frameAttteacher = null;
    target.btTeacherAtt = null;
    target.cb_teacher_att = null;
    target.tv_all_att = null;
    target.lin_att = null;
  }
}
