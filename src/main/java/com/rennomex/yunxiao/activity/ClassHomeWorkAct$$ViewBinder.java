/*
 * Connects the seven view fields of a ClassHomeWorkAct to views found in the given source by
 * resource id, and releases them again. bind looks up each id as a required view and casts it to
 * the field's declared type. unbind sets those same fields back to null so the activity no longer
 * holds its views. The two methods have to stay in step: a field added to bind needs a matching
 * null assignment in unbind.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.ConstraintHeightListView;

public class ClassHomeWorkAct$$ViewBinder<T extends ClassHomeWorkAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the target field, so a missing id or a failed cast
   * reports which field it was meant for. findRequiredView does not hand back null for an absent
   * id; it fails instead, so every id listed here must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_new_center_left, "field 'tvNewCenterLeft'");
    target.tvNewCenterLeft = finder.castView(view, R.id.tv_new_center_left, "field 'tvNewCenterLeft'");
    view = finder.findRequiredView(source, R.id.tv_new_center_right, "field 'tvNewCenterRight'");
    target.tvNewCenterRight = finder.castView(view, R.id.tv_new_center_right, "field 'tvNewCenterRight'");
    view = finder.findRequiredView(source, R.id.fl_content_teacher_classhome, "field 'flContentTeacherclasshome'");
    target.flContentTeacherclasshome = finder.castView(view, R.id.fl_content_teacher_classhome, "field 'flContentTeacherclasshome'");
    view = finder.findRequiredView(source, R.id.draw_down_class_homework_list_teacher, "field 'drawDownClasshomeworkListTeacher'");
    target.drawDownClasshomeworkListTeacher = finder.castView(view, R.id.draw_down_class_homework_list_teacher, "field 'drawDownClasshomeworkListTeacher'");
    view = finder.findRequiredView(source, R.id.className_class_homework_list_teacher, "field 'classNameClasshomeworkListTeacher'");
    target.classNameClasshomeworkListTeacher = finder.castView(view, R.id.className_class_homework_list_teacher, "field 'classNameClasshomeworkListTeacher'");
    view = finder.findRequiredView(source, R.id.drop_list_class_homework_list_teacher, "field 'drop_list_class_homework_list_teacher'");
    target.drop_list_class_homework_list_teacher = finder.castView(view, R.id.drop_list_class_homework_list_teacher, "field 'drop_list_class_homework_list_teacher'");
    view = finder.findRequiredView(source, R.id.drop_list_frame_class_homework_list_teacher, "field 'dropListFrameClasshomeworkListTeacher'");
    target.dropListFrameClasshomeworkListTeacher = finder.castView(view, R.id.drop_list_frame_class_homework_list_teacher, "field 'dropListFrameClasshomeworkListTeacher'");
  }

  /**
   * Clears exactly the seven fields that bind assigned, in the same order. It leaves click
   * listeners and all other activity state alone.
   */
  @Override public void unbind(T target) {
    target.tvNewCenterLeft = null;
    target.tvNewCenterRight = null;
    target.flContentTeacherclasshome = null;
    target.drawDownClasshomeworkListTeacher = null;
    target.classNameClasshomeworkListTeacher = null;
    target.drop_list_class_homework_list_teacher = null;
    target.dropListFrameClasshomeworkListTeacher = null;
  }
}
