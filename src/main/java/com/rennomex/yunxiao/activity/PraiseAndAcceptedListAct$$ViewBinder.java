/*
 * Finds the list's pull-to-refresh recycler and its empty-state text view by id in the source and
 * assigns them to the activity's fields; unbind sets both fields back to null so the activity
 * drops its view references.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class PraiseAndAcceptedListAct$$ViewBinder<T extends PraiseAndAcceptedListAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the binding if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.empty_praise_accepted, "field 'emptyPraiseAccepted'");
    target.emptyPraiseAccepted = finder.castView(view, R.id.empty_praise_accepted, "field 'emptyPraiseAccepted'");
  }

  @Override public void unbind(T target) {
    target.recycler = null;
    target.emptyPraiseAccepted = null;
  }
}
