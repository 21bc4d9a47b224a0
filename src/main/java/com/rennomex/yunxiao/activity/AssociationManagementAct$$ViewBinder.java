/*
 * Binds AssociationManagementAct's three text views and its content container. Clicks on those
 * text views and on the back icon go to the single onViewClicked. Unbinding clears the four
 * fields.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;

public class AssociationManagementAct$$ViewBinder<T extends AssociationManagementAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_new_center_left, "field 'tvNewCenterLeft' and method 'onViewClicked'");
    target.tvNewCenterLeft = finder.castView(view, R.id.tv_new_center_left, "field 'tvNewCenterLeft'");
    // Every listener forwards to the same onViewClicked, which branches on view id. A new
    // clickable view needs its id handled there as well.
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
    view = finder.findRequiredView(source, R.id.tv_new_right, "field 'tvNewRight' and method 'onViewClicked'");
    target.tvNewRight = finder.castView(view, R.id.tv_new_right, "field 'tvNewRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_content_associat, "field 'fl_content_associat'");
    target.fl_content_associat = finder.castView(view, R.id.fl_content_associat, "field 'fl_content_associat'");
    // The back icon has no field and is looked up only to attach a listener. It must still exist
    // in the layout, because the lookup is required.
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
    // Only the fields are cleared here. The click listeners stay on the views.
    target.tvNewCenterLeft = null;
    target.tvNewCenterRight = null;
    target.tvNewRight = null;
    target.fl_content_associat = null;
  }
}
