/*
 * ButterKnife view binder: bind finds the two views by id in source and casts them into the target
 * activity's fields, and unbind clears the same fields. findRequiredView throws if a view is
 * missing, and the quoted field name appears in the message.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class StudentAssociationAct$$ViewBinder<T extends StudentAssociationAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_content_student_associat, "field 'fl_content_student_associat'");
    target.fl_content_student_associat = finder.castView(view, R.id.fl_content_student_associat, "field 'fl_content_student_associat'");
    view = finder.findRequiredView(source, R.id.student_associat_attend_segmented, "field 'student_associat_attend_segmented'");
    target.student_associat_attend_segmented = finder.castView(view, R.id.student_associat_attend_segmented, "field 'student_associat_attend_segmented'");
  }

  /**
   * Nulls both fields so the activity no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.fl_content_student_associat = null;
    target.student_associat_attend_segmented = null;
  }
}
