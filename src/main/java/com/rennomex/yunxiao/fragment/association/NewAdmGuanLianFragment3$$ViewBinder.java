/*
 * Connects the list fragment to its inflated layout: it finds the pull-to-refresh list and the
 * empty-state label by resource id and stores them in the fragment's fields, and unbind nulls
 * those same two fields.
 */
package com.rennomex.yunxiao.fragment.association;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class NewAdmGuanLianFragment3$$ViewBinder<T extends NewAdmGuanLianFragment3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    // The search control only gets a click listener and is never stored in a field, so unbind has
    // nothing to clear for it; the debouncing wrapper ignores rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recycler = null;
    target.tvEmpty = null;
  }
}
