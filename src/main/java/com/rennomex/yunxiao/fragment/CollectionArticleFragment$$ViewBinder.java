/*
 * Connects CollectionArticleFragment to its layout: bind finds the required empty_answer view in
 * the source, casts it to TextView and stores it in emptyAnswer, and unbind sets that field back
 * to null.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;

import com.rennomex.yunxiao.R;

public class CollectionArticleFragment$$ViewBinder<T extends com.rennomex.yunxiao.fragment.CollectionArticleFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_answer, "field 'emptyAnswer'");
    target.emptyAnswer = (android.widget.TextView) finder.castView(view, R.id.empty_answer, "field 'emptyAnswer'");
  }

  @Override public void unbind(T target) {
    target.emptyAnswer = null;
  }
}
