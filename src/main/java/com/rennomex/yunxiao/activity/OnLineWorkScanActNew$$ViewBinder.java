/*
 * Connects the seven view fields of OnLineWorkScanActNew to the views with the matching layout
 * ids. bind looks up each id through the finder, casts the view to the field's type and stores it
 * on the target. unbind sets the same seven fields back to null. The quoted field names are what
 * the finder reports when a lookup or cast fails.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.CustomViewPager;

public class OnLineWorkScanActNew$$ViewBinder<T extends com.rennomex.yunxiao.activity.OnLineWorkScanActNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, so a missing view stops
    // binding instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.root_layout, "field 'activityRootView'");
    target.activityRootView = finder.castView(view, R.id.root_layout, "field 'activityRootView'");
    view = finder.findRequiredView(source, R.id.tv_work_name, "field 'tvWorkName'");
    target.tvWorkName = finder.castView(view, R.id.tv_work_name, "field 'tvWorkName'");
    view = finder.findRequiredView(source, R.id.onlinework_viewPager, "field 'onlineworkViewPager'");
    target.onlineworkViewPager = finder.castView(view, R.id.onlinework_viewPager, "field 'onlineworkViewPager'");
    view = finder.findRequiredView(source, R.id.tv_last_work, "field 'tvLastWork'");
    target.tvLastWork = finder.castView(view, R.id.tv_last_work, "field 'tvLastWork'");
    view = finder.findRequiredView(source, R.id.tv_next_work, "field 'tvNextWork'");
    target.tvNextWork = finder.castView(view, R.id.tv_next_work, "field 'tvNextWork'");
    view = finder.findRequiredView(source, R.id.line_bg, "field 'lineBg'");
    target.lineBg = finder.castView(view, R.id.line_bg, "field 'lineBg'");
    view = finder.findRequiredView(source, R.id.ll_last_next, "field 'llLastNext'");
    target.llLastNext = finder.castView(view, R.id.ll_last_next, "field 'llLastNext'");
  }

  /**
   * After unbind the target's view fields are null, so activity code that touches them must run
   * between bind and unbind.
   */
  @Override
  public void unbind(T target) {
    target.activityRootView = null;
    target.tvWorkName = null;
    target.onlineworkViewPager = null;
    target.tvLastWork = null;
    target.tvNextWork = null;
    target.lineBg = null;
    target.llLastNext = null;
  }
}
