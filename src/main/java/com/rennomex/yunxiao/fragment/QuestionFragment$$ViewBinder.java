/*
 * Binds QuestionFragment's emptyQuestion view by id, failing with the field name when the layout
 * lacks it, and nulls the field again on unbind.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class QuestionFragment$$ViewBinder<T extends QuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_question, "field 'emptyQuestion'");
    target.emptyQuestion = finder.castView(view, R.id.empty_question, "field 'emptyQuestion'");
  }

  @Override public void unbind(T target) {
    target.emptyQuestion = null;
  }
}
