/*
 * Binds the six view fields of SearchSchoolNoticeAct to views looked up by resource id in the
 * given source, and clears them again on unbind. Each field is found with findRequiredView and
 * then cast to the field's declared type, and the quoted field name is used in the failure
 * message.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class SearchSchoolNoticeAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.SearchSchoolNoticeAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks any of these ids fails during binding
    // instead of leaving a null field for later code to trip over.
    view = finder.findRequiredView(source, R.id.edit_search_notice_new, "field 'editSearchNoticeNew'");
    target.editSearchNoticeNew = finder.castView(view, R.id.edit_search_notice_new, "field 'editSearchNoticeNew'");
    view = finder.findRequiredView(source, R.id.cancel_search_notice_new, "field 'cancelSearchNoticeNew'");
    target.cancelSearchNoticeNew = finder.castView(view, R.id.cancel_search_notice_new, "field 'cancelSearchNoticeNew'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.empty_search_notice_new, "field 'emptySearchNoticeNew'");
    target.emptySearchNoticeNew = finder.castView(view, R.id.empty_search_notice_new, "field 'emptySearchNoticeNew'");
    view = finder.findRequiredView(source, R.id.clean_search_notice_new, "field 'cleanSearchNoticeNew'");
    target.cleanSearchNoticeNew = finder.castView(view, R.id.clean_search_notice_new, "field 'cleanSearchNoticeNew'");
    view = finder.findRequiredView(source, R.id.hint_search_notice_new, "field 'hintSearchNoticeNew'");
    target.hintSearchNoticeNew = finder.castView(view, R.id.hint_search_notice_new, "field 'hintSearchNoticeNew'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views, so code that reads these
    // fields after unbind sees null.
    target.editSearchNoticeNew = null;
    target.cancelSearchNoticeNew = null;
    target.recycler = null;
    target.emptySearchNoticeNew = null;
    target.cleanSearchNoticeNew = null;
    target.hintSearchNoticeNew = null;
  }
}
