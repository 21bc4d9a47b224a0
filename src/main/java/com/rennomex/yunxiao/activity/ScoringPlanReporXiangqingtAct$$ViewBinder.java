/*
 * Binds the plan report screen's views to the activity's fields by resource id and sends clicks
 * from two views to onViewClicked. bind looks up each required view in source, casts it to the
 * field's type and stores it on the target. unbind later clears the twelve stored fields, so it
 * only makes sense after bind has run for the same target.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeListview;

/**
 * Type parameter T lets the same binder fill any subclass of the report activity, since it only
 * touches fields and methods declared there.
 */
public class ScoringPlanReporXiangqingtAct$$ViewBinder<T extends ScoringPlanReporXiangqingtAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One holder is reused for every lookup; each field is assigned right after its own lookup.
    View view;
    // findRequiredView fails, quoting the given description, when the id is absent from the
    // layout, so a missing view stops binding instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.scr_xiangqing, "field 'scr_xiangqing'");
    // castView converts the found view to the field's declared type, ScrollView here, and reports
    // the same description if the view has a different type.
    target.scr_xiangqing = finder.castView(view, R.id.scr_xiangqing, "field 'scr_xiangqing'");
    view = finder.findRequiredView(source, R.id.relheng, "field 'relheng'");
    target.relheng = finder.castView(view, R.id.relheng, "field 'relheng'");
    view = finder.findRequiredView(source, R.id.tv_report_point, "field 'tvReportPoint'");
    target.tvReportPoint = finder.castView(view, R.id.tv_report_point, "field 'tvReportPoint'");
    view = finder.findRequiredView(source, R.id.tv_xqday1, "field 'tvXqday1'");
    target.tvXqday1 = finder.castView(view, R.id.tv_xqday1, "field 'tvXqday1'");
    view = finder.findRequiredView(source, R.id.tv_xqday2, "field 'tvXqday2'");
    target.tvXqday2 = finder.castView(view, R.id.tv_xqday2, "field 'tvXqday2'");
    view = finder.findRequiredView(source, R.id.tv_xqday3, "field 'tvXqday3'");
    target.tvXqday3 = finder.castView(view, R.id.tv_xqday3, "field 'tvXqday3'");
    view = finder.findRequiredView(source, R.id.llday, "field 'llday'");
    target.llday = finder.castView(view, R.id.llday, "field 'llday'");
    view = finder.findRequiredView(source, R.id.tv_xqxiaojie, "field 'tvXqxiaojie'");
    target.tvXqxiaojie = finder.castView(view, R.id.tv_xqxiaojie, "field 'tvXqxiaojie'");
    view = finder.findRequiredView(source, R.id.tv_xqzhangwo, "field 'tvXqzhangwo'");
    target.tvXqzhangwo = finder.castView(view, R.id.tv_xqzhangwo, "field 'tvXqzhangwo'");
    view = finder.findRequiredView(source, R.id.l, "field 'l'");
    target.l = finder.castView(view, R.id.l, "field 'l'");
    view = finder.findRequiredView(source, R.id.tishi, "field 'tishi'");
    target.tishi = finder.castView(view, R.id.tishi, "field 'tishi'");
    view = finder.findRequiredView(source, R.id.grid_xq, "field 'gridXq'");
    target.gridXq = finder.castView(view, R.id.grid_xq, "field 'gridXq'");
    // The back button is not stored in any field, only given a listener, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.title_left_btn_back, "method 'onViewClicked'");
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both views share one handler; onViewClicked tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.tv_xq_zhongzhi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.scr_xiangqing = null;
    target.relheng = null;
    target.tvReportPoint = null;
    target.tvXqday1 = null;
    target.tvXqday2 = null;
    target.tvXqday3 = null;
    target.llday = null;
    target.tvXqxiaojie = null;
    target.tvXqzhangwo = null;
    target.l = null;
    target.tishi = null;
    target.gridXq = null;
  }
}
