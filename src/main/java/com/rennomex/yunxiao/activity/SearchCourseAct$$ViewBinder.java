/*
 * Binds SearchCourseAct's annotated view fields to the views in its layout, wires one click
 * handler, and releases those fields again. bind looks up each view by resource ID in source,
 * casts it to the field's declared type and stores it on the target; four of the views also get a
 * click listener that forwards to the target's onViewClicked. unbind clears the same thirteen
 * fields that bind set.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import com.rennomex.yunxiao.R;

public class SearchCourseAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.SearchCourseAct> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if the layout lacks one of these IDs, ButterKnife throws with the
   * quoted description naming the field. A renamed or removed view in activity_search_course
   * therefore fails here at bind time, rather than later as a null field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_delete_history, "field 'iv_delete_history' and method 'onViewClicked'");
    target.iv_delete_history = finder.castView(view, R.id.iv_delete_history, "field 'iv_delete_history'");
    // The debouncing listener ignores further clicks until its reset is posted to the main thread,
    // so a quick double tap reaches onViewClicked only once. The clicked view is passed along so
    // onViewClicked can switch on its ID.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The views from here on only need their field set and get no listener.
    view = finder.findRequiredView(source, R.id.lv_history_record, "field 'lvHistoryRecord'");
    target.lvHistoryRecord = finder.castView(view, R.id.lv_history_record, "field 'lvHistoryRecord'");
    view = finder.findRequiredView(source, R.id.search_history, "field 'searchHistory'");
    target.searchHistory = finder.castView(view, R.id.search_history, "field 'searchHistory'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'edit_search'");
    target.edit_search = finder.castView(view, R.id.edit_search, "field 'edit_search'");
    view = finder.findRequiredView(source, R.id.cancel_search_btn, "field 'cancel_search_btn'");
    target.cancel_search_btn = finder.castView(view, R.id.cancel_search_btn, "field 'cancel_search_btn'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.search_result_list, "field 'searchResultList'");
    target.searchResultList = finder.castView(view, R.id.search_result_list, "field 'searchResultList'");
    // tv_tongbu, tv_zhuanti and tv_xiaoben share the delete-history view's handler, and each is
    // told apart by its ID.
    view = finder.findRequiredView(source, R.id.tv_tongbu, "field 'tv_tongbu' and method 'onViewClicked'");
    target.tv_tongbu = finder.castView(view, R.id.tv_tongbu, "field 'tv_tongbu'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_zhuanti, "field 'tv_zhuanti' and method 'onViewClicked'");
    target.tv_zhuanti = finder.castView(view, R.id.tv_zhuanti, "field 'tv_zhuanti'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_xiaoben, "field 'tv_xiaoben' and method 'onViewClicked'");
    target.tv_xiaoben = finder.castView(view, R.id.tv_xiaoben, "field 'tv_xiaoben'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_xiaoben, "field 'rl_xiaoben'");
    target.rl_xiaoben = finder.castView(view, R.id.rl_xiaoben, "field 'rl_xiaoben'");
    view = finder.findRequiredView(source, R.id.empty_hot_tv, "field 'empty_hot_tv'");
    target.empty_hot_tv = finder.castView(view, R.id.empty_hot_tv, "field 'empty_hot_tv'");
    view = finder.findRequiredView(source, R.id.mHistoryFlow, "field 'mHistoryFlow'");
    target.mHistoryFlow = finder.castView(view, R.id.mHistoryFlow, "field 'mHistoryFlow'");
  }

  /**
   * Only the fields are nulled here; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.iv_delete_history = null;
    target.lvHistoryRecord = null;
    target.searchHistory = null;
    target.edit_search = null;
    target.cancel_search_btn = null;
    target.recycler = null;
    target.searchResultList = null;
    target.tv_tongbu = null;
    target.tv_zhuanti = null;
    target.tv_xiaoben = null;
    target.rl_xiaoben = null;
    target.empty_hot_tv = null;
    target.mHistoryFlow = null;
  }
}
