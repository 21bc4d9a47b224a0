/*
 * Binds NewAdmSearchAct's recycler, search box and empty-state text into the target's fields by
 * id. Clicks on the cancel button go through a debouncing listener to the no-argument
 * onViewClicked, and unbind nulls the three fields.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class NewAdmSearchAct$$ViewBinder<T extends NewAdmSearchAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.<PullRecyclerView>castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = finder.<EditText>castView(view, R.id.edit_search, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.<TextView>castView(view, R.id.tv_empty, "field 'tvEmpty'");
    // The cancel button is looked up only to attach the listener and is not stored, so the
    // listener discards the clicked view p0.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recycler = null;
    target.editSearch = null;
    target.tvEmpty = null;
  }
}
