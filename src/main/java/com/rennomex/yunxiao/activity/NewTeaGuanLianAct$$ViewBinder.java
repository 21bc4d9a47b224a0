/*
 * Connects NewTeaGuanLianAct's annotated fields to the views in its content layout and sends
 * clicks on the back and more header icons to its onViewClicked method. bind must run after the
 * layout is set, because each lookup searches the source for its id. unbind clears the four view
 * fields again.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerChangeView;

public class NewTeaGuanLianAct$$ViewBinder<T extends NewTeaGuanLianAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted text names the field
    // in that error.
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (PullRecyclerChangeView) finder.castView(view, R.id.recycler, "field 'recycler'");
    view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = (View) finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // view_line is declared as a plain View, so the found view is assigned with no castView step.
    target.view_line = view;
    view = (View) finder.findRequiredView(source, R.id.tv_detail_title, "field 'tv_detail_title'");
    target.tv_detail_title = (TextView) finder.castView(view, R.id.tv_detail_title, "field 'tv_detail_title'");
    view = (View) finder.findRequiredView(source, R.id.iv_detail_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap cannot run
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_detail_more, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.recycler = null;
    target.tvEmpty = null;
    target.view_line = null;
    target.tv_detail_title = null;
  }
}
