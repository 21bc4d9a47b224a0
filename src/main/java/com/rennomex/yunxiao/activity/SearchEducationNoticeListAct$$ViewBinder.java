/*
 * Connects the search activity's five view fields to views found in a source through ButterKnife's
 * Finder, and clears them again. bind looks up each id with findRequiredView, then casts the view
 * to the field's declared type. The text passed with each id names the field, so a missing or
 * wrongly typed view can be reported by name. unbind nulls the same five fields so the activity
 * stops holding those views.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class SearchEducationNoticeListAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.SearchEducationNoticeListAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every field: each pair of lines looks up an id and then casts the
    // result into its field. Each pair stands alone, so their order does not matter.
    View view;
    view = finder.findRequiredView(source, R.id.edit_search_education_notice_search, "field 'editSearchEducationNoticeSearch'");
    target.editSearchEducationNoticeSearch = finder.castView(view, R.id.edit_search_education_notice_search, "field 'editSearchEducationNoticeSearch'");
    view = finder.findRequiredView(source, R.id.clean_search_education_notice_search, "field 'cleanSearchEducationNoticeSearch'");
    target.cleanSearchEducationNoticeSearch = finder.castView(view, R.id.clean_search_education_notice_search, "field 'cleanSearchEducationNoticeSearch'");
    view = finder.findRequiredView(source, R.id.cancel_search_education_notice_search, "field 'cancelSearchEducationNoticeSearch'");
    target.cancelSearchEducationNoticeSearch = finder.castView(view, R.id.cancel_search_education_notice_search, "field 'cancelSearchEducationNoticeSearch'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.empty_search_education_notice_search, "field 'emptySearchEducationNoticeSearch'");
    target.emptySearchEducationNoticeSearch = finder.castView(view, R.id.empty_search_education_notice_search, "field 'emptySearchEducationNoticeSearch'");
  }

  @Override
  public void unbind(T target) {
    // Must clear exactly the fields that bind sets. A field added to bind needs a matching null
    // here.
    target.editSearchEducationNoticeSearch = null;
    target.cleanSearchEducationNoticeSearch = null;
    target.cancelSearchEducationNoticeSearch = null;
    target.recycler = null;
    target.emptySearchEducationNoticeSearch = null;
  }
}
