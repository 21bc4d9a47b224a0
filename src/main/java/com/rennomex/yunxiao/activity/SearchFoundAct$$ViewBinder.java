/*
 * Connects SearchFoundAct's ten view fields to views found in a source through ButterKnife's
 * Finder, and releases them again. bind looks up each id with findRequiredView and casts the view
 * to the field's declared type. These fields include the search box, the cancel button, three
 * GrapeListviews with their three header TextViews, the empty-result TextView and the ScrollView.
 * The text passed with each id names the field, so a missing or wrongly typed view can be reported
 * by that name. unbind sets the same ten fields back to null.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class SearchFoundAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.SearchFoundAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines stands alone, so they can be
    // reordered or extended one pair at a time.
    View view;
    view = finder.findRequiredView(source, R.id.edit_search, "field 'edit_search'");
    target.edit_search = finder.castView(view, R.id.edit_search, "field 'edit_search'");
    view = finder.findRequiredView(source, R.id.cancel_search_btn, "field 'cancel_search_btn'");
    target.cancel_search_btn = finder.castView(view, R.id.cancel_search_btn, "field 'cancel_search_btn'");
    view = finder.findRequiredView(source, R.id.faxian_search_lv_zhishi, "field 'faxian_search_lv_zhishi'");
    target.faxian_search_lv_zhishi = finder.castView(view, R.id.faxian_search_lv_zhishi, "field 'faxian_search_lv_zhishi'");
    view = finder.findRequiredView(source, R.id.faxian_search_lv_miaozhao, "field 'faxian_search_lv_miaozhao'");
    target.faxian_search_lv_miaozhao = finder.castView(view, R.id.faxian_search_lv_miaozhao, "field 'faxian_search_lv_miaozhao'");
    view = finder.findRequiredView(source, R.id.faxian_search_lv_yixihua, "field 'faxian_search_lv_yixihua'");
    target.faxian_search_lv_yixihua = finder.castView(view, R.id.faxian_search_lv_yixihua, "field 'faxian_search_lv_yixihua'");
    view = finder.findRequiredView(source, R.id.search_zhishi_tv, "field 'search_zhishi_tv'");
    target.search_zhishi_tv = finder.castView(view, R.id.search_zhishi_tv, "field 'search_zhishi_tv'");
    view = finder.findRequiredView(source, R.id.search_miaozhao_tv, "field 'search_miaozhao_tv'");
    target.search_miaozhao_tv = finder.castView(view, R.id.search_miaozhao_tv, "field 'search_miaozhao_tv'");
    view = finder.findRequiredView(source, R.id.search_yixihua_tv, "field 'search_yixihua_tv'");
    target.search_yixihua_tv = finder.castView(view, R.id.search_yixihua_tv, "field 'search_yixihua_tv'");
    // The field name differs from its id here: R.id.empty_search fills emptyView, and the text
    // names the field, not the id.
    view = finder.findRequiredView(source, R.id.empty_search, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_search, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.search_found_scrollView, "field 'search_found_scrollView'");
    target.search_found_scrollView = finder.castView(view, R.id.search_found_scrollView, "field 'search_found_scrollView'");
  }

  @Override
  public void unbind(T target) {
    // Must null exactly the fields that bind fills, so the activity keeps no view after unbinding.
    // A field added to bind needs a matching line here.
    target.edit_search = null;
    target.cancel_search_btn = null;
    target.faxian_search_lv_zhishi = null;
    target.faxian_search_lv_miaozhao = null;
    target.faxian_search_lv_yixihua = null;
    target.search_zhishi_tv = null;
    target.search_miaozhao_tv = null;
    target.search_yixihua_tv = null;
    target.emptyView = null;
    target.search_found_scrollView = null;
  }
}
