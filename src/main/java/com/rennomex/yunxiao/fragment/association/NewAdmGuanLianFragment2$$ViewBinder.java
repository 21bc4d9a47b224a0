/*
 * Attaches NewAdmGuanLianFragment2's recycler and tvEmpty fields to their views and routes taps on
 * the search view to the fragment's onViewClicked.
 */
package com.rennomex.yunxiao.fragment.association;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class NewAdmGuanLianFragment2$$ViewBinder<T extends NewAdmGuanLianFragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    // The debouncing listener ignores further taps in quick succession, so a fast double tap
    // starts the search screen once, not twice.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the two fields are cleared here; the search view keeps its click listener.
   */
  @Override public void unbind(T target) {
    target.recycler = null;
    target.tvEmpty = null;
  }
}
