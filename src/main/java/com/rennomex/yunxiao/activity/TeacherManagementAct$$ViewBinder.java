/*
 * Looks up the management screen's views by id and stores them on the target activity. It also
 * routes taps on four views (the two centre tab labels, the right-hand label and the back icon) to
 * the target's single onViewClicked handler through debounced listeners. findRequiredView fails
 * when an id is absent from the layout, and its message string names the field or method for that
 * error. unbind clears the four stored fields, but the listeners stay on the views.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;

public class TeacherManagementAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.TeacherManagementAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The message names both the field and the handler, so a missing view reports everything that
    // depended on it.
    view = finder.findRequiredView(source, R.id.tv_new_center_left, "field 'tvNewCenterLeft' and method 'onViewClicked'");
    target.tvNewCenterLeft = finder.castView(view, R.id.tv_new_center_left, "field 'tvNewCenterLeft'");
    // DebouncingOnClickListener filters rapid repeated taps before passing the view on to
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_center_right, "field 'tvNewCenterRight' and method 'onViewClicked'");
    target.tvNewCenterRight = finder.castView(view, R.id.tv_new_center_right, "field 'tvNewCenterRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_right, "field 'tvNewRight' and method 'onViewClicked'");
    target.tvNewRight = finder.castView(view, R.id.tv_new_right, "field 'tvNewRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fragment container is only stored and gets no listener, because nothing is clicked on it
    // directly.
    target.fl_content_associat = finder.castView(finder.findRequiredView(source, R.id.fl_content_associat, "field 'fl_content_associat'"), R.id.fl_content_associat, "field 'fl_content_associat'");
    // The back icon has a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_new_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvNewCenterLeft = null;
    target.tvNewCenterRight = null;
    target.tvNewRight = null;
    target.fl_content_associat = null;
  }
}
