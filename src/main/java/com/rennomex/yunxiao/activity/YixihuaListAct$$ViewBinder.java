/*
 * Connects a YixihuaListAct to its layout: each required view is looked up in the source by id and
 * cast into the activity's field, and five views get debouncing click listeners that all call the
 * same onViewClicked handler. bind must run before the activity touches these fields, and unbind
 * then clears only the field references.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;

public class YixihuaListAct$$ViewBinder<T extends YixihuaListAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text names both the field and the handler, so the error ButterKnife raises
    // for a missing id says which binding failed.
    view = finder.findRequiredView(source, R.id.ll_more_show_sm, "field 'llMoreShowSm' and method 'onViewClicked'");
    target.llMoreShowSm = finder.castView(view, R.id.ll_more_show_sm, "field 'llMoreShowSm'");
    // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself, so a
    // fast double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.empty_knowledge_list, "field 'emptyKnowledgeList'");
    target.emptyKnowledgeList = finder.castView(view, R.id.empty_knowledge_list, "field 'emptyKnowledgeList'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // view_line is declared as a plain View, so it is assigned without a cast.
    target.view_line = view;
    view = finder.findRequiredView(source, R.id.tv_detail_title, "field 'tv_detail_title'");
    target.tv_detail_title = finder.castView(view, R.id.tv_detail_title, "field 'tv_detail_title'");
    // The back, more and two feedback views are bound only for clicks and get no field, which is
    // why unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.iv_detail_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_detail_more, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_yixihua_feedback, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listen_yixihua_feedback, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five fields set in bind are nulled; the listeners attached in bind are not removed
    // here.
    target.llMoreShowSm = null;
    target.recycler = null;
    target.emptyKnowledgeList = null;
    target.view_line = null;
    target.tv_detail_title = null;
  }
}
