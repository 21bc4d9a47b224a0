/*
 * Connects the practice screen's views to a TfbPracticeAct. bind finds each of the five required
 * views in the source and stores it in the target, cast to the field's type. unbind sets the same
 * five fields back to null.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.CustomViewPager;
import com.rennomex.yunxiao.view.MyProgressbar;

public class TfbPracticeAct$$ViewBinder<T extends TfbPracticeAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with its description if the view is missing, so every one of these ids
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.pb_progressbar, "field 'pbProgressbar'");
    target.pbProgressbar = finder.castView(view, R.id.pb_progressbar, "field 'pbProgressbar'");
    view = finder.findRequiredView(source, R.id.tv_pos, "field 'tvPos'");
    target.tvPos = finder.castView(view, R.id.tv_pos, "field 'tvPos'");
    view = finder.findRequiredView(source, R.id.view_process, "field 'viewProcess'");
    // The process bar field is a plain View, so it is stored without a cast.
    target.viewProcess = view;
    view = finder.findRequiredView(source, R.id.tv_nums, "field 'tvNums'");
    target.tvNums = finder.castView(view, R.id.tv_nums, "field 'tvNums'");
    view = finder.findRequiredView(source, R.id.onlinework_viewPager, "field 'onlineworkViewPager'");
    target.onlineworkViewPager = finder.castView(view, R.id.onlinework_viewPager, "field 'onlineworkViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.pbProgressbar = null;
    target.tvPos = null;
    target.viewProcess = null;
    target.tvNums = null;
    target.onlineworkViewPager = null;
  }
}
