/*
 * Binds AnswerReceivedAct's empty-state TextView and PullRecyclerView to its emptyAnswerReceived
 * and recycler fields by resource id. unbind clears both references. A missing id makes
 * findRequiredView fail during binding.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class AnswerReceivedAct$$ViewBinder<T extends AnswerReceivedAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_answer_received, "field 'emptyAnswerReceived'");
    target.emptyAnswerReceived = finder.castView(view, R.id.empty_answer_received, "field 'emptyAnswerReceived'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  @Override public void unbind(T target) {
    target.emptyAnswerReceived = null;
    target.recycler = null;
  }
}
