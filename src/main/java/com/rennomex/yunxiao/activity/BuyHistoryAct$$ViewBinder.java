/*
 * Fills BuyHistoryAct's emptyAnswerReceived and recycler fields from its layout and clears them
 * again on unbind.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class BuyHistoryAct$$ViewBinder<T extends BuyHistoryAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if an id is missing from source, and
   * castView casts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_answer_received, "field 'emptyAnswerReceived'");
    target.emptyAnswerReceived = finder.castView(view, R.id.empty_answer_received, "field 'emptyAnswerReceived'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  /**
   * Nulls both fields so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.emptyAnswerReceived = null;
    target.recycler = null;
  }
}
