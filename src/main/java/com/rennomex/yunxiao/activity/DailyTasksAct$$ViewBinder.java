/*
 * Binds the PullRecyclerView with id recycler into the target's recycler field, and sets that
 * field back to null on unbind.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class DailyTasksAct$$ViewBinder<T extends DailyTasksAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when the layout lacks this id, so the field is never left
    // null.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  @Override public void unbind(T target) {
    target.recycler = null;
  }
}
