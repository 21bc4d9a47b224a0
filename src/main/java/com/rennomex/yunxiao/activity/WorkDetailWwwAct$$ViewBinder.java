/*
 * Fills WorkDetailWwwAct's two bound fields for ButterKnife. bind finds each required view by id
 * in source and casts it to the field's type, using the quoted field name in errors. unbind sets
 * both fields back to null.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class WorkDetailWwwAct$$ViewBinder<T extends WorkDetailWwwAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_yuedu_name, "field 'tvYueduName'");
    target.tvYueduName = finder.castView(view, R.id.tv_yuedu_name, "field 'tvYueduName'");
    view = finder.findRequiredView(source, R.id.wb_yuedu, "field 'webview'");
    target.webview = finder.castView(view, R.id.wb_yuedu, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.tvYueduName = null;
    target.webview = null;
  }
}
