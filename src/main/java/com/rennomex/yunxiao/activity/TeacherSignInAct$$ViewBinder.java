/*
 * Connects the sign-in screen's layout views to a TeacherSignInAct. bind looks up each required
 * view in the source and stores the container and the two tab labels in the target's fields. It
 * routes clicks on both tabs and on the back icon to the target's single onViewClicked handler,
 * and unbind clears the stored fields afterwards.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;

public class TeacherSignInAct$$ViewBinder<T extends TeacherSignInAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception carrying this description when the id is missing
    // from the layout, so a layout lacking any of these views cannot be bound.
    view = finder.findRequiredView(source, R.id.fl_content_teacher_signin, "field 'flContentTeacherSignin'");
    target.flContentTeacherSignin = finder.castView(view, R.id.fl_content_teacher_signin, "field 'flContentTeacherSignin'");
    view = finder.findRequiredView(source, R.id.tv_new_center_left, "field 'tvNewCenterLeft' and method 'onViewClicked'");
    target.tvNewCenterLeft = finder.castView(view, R.id.tv_new_center_left, "field 'tvNewCenterLeft'");
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_center_right, "field 'tvNewCenterRight' and method 'onViewClicked'");
    target.tvNewCenterRight = finder.castView(view, R.id.tv_new_center_right, "field 'tvNewCenterRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon only gets a listener; with no field behind it, unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.iv_new_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.flContentTeacherSignin = null;
    target.tvNewCenterLeft = null;
    target.tvNewCenterRight = null;
  }
}
