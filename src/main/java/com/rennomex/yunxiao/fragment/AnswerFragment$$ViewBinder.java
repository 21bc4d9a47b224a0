/*
 * Binds AnswerFragment's emptyAnswer field to the required empty_answer view during
 * ButterKnife.bind, and sets it back to null on unbind.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class AnswerFragment$$ViewBinder<T extends AnswerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_answer, "field 'emptyAnswer'");
    target.emptyAnswer = (TextView) finder.castView(view, R.id.empty_answer, "field 'emptyAnswer'");
  }

  @Override public void unbind(T target) {
    target.emptyAnswer = null;
  }
}
