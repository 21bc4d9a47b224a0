/*
 * Binds AddTestAct's views and click handling. bind looks up each required view in the source by
 * its id, stores six of them in the target's fields, and sends clicks on four views to
 * target.onViewClicked. unbind clears those six fields so the target no longer holds the views.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;

public class AddTestAct$$ViewBinder<T extends AddTestAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error when the id is not in the layout; the description string
    // names the field and method that needed the view, for that error's message.
    view = finder.findRequiredView(source, R.id.tv_add_test_info, "field 'tvAddTestInfo' and method 'onViewClicked'");
    target.tvAddTestInfo = finder.castView(view, R.id.tv_add_test_info, "field 'tvAddTestInfo'");
    // DebouncingOnClickListener drops a repeat click that comes before the previous one is
    // handled, then passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_add_test, "field 'lvAddTest'");
    target.lvAddTest = finder.castView(view, R.id.lv_add_test, "field 'lvAddTest'");
    view = finder.findRequiredView(source, R.id.add_test_selected_num, "field 'addTestSelectedNum'");
    target.addTestSelectedNum = finder.castView(view, R.id.add_test_selected_num, "field 'addTestSelectedNum'");
    view = finder.findRequiredView(source, R.id.add_test_selected, "field 'addTestSelected' and method 'onViewClicked'");
    target.addTestSelected = finder.castView(view, R.id.add_test_selected, "field 'addTestSelected'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.rl_none, "field 'rlNone'");
    target.rlNone = finder.castView(view, R.id.rl_none, "field 'rlNone'");
    // These two views are found only to attach the click handler; no field keeps them, so unbind
    // has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.ll_add_test_select, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_test_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the six fields are set to null; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvAddTestInfo = null;
    target.lvAddTest = null;
    target.addTestSelectedNum = null;
    target.addTestSelected = null;
    target.rlBottom = null;
    target.rlNone = null;
  }
}
