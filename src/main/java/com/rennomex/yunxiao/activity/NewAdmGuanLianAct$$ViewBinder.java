/*
 * Wires NewAdmGuanLianAct's views to its fields by id. bind looks up each required view in the
 * source and casts the three tab labels into the target's fields. It sends clicks on those labels
 * and on the back button to target.onViewClicked through debouncing listeners. unbind then nulls
 * the four view fields.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;

public class NewAdmGuanLianAct$$ViewBinder<T extends NewAdmGuanLianAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so if the view is absent the
    // error that ButterKnife raises says which binding failed.
    view = finder.findRequiredView(source, R.id.tv_new_center_left, "field 'tvNewCenterLeft' and method 'onViewClicked'");
    target.tvNewCenterLeft = finder.castView(view, R.id.tv_new_center_left, "field 'tvNewCenterLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_center, "field 'tvNewCenter' and method 'onViewClicked'");
    target.tvNewCenter = finder.castView(view, R.id.tv_new_center, "field 'tvNewCenter'");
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
    // viewLine is stored as a plain View with no cast and gets no click listener.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    // The back button is bound only for clicks and is never stored in a field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_detail_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvNewCenterLeft = null;
    target.tvNewCenter = null;
    target.tvNewCenterRight = null;
    target.viewLine = null;
  }
}
