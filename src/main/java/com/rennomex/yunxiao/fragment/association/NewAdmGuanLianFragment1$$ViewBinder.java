/*
 * Connects NewAdmGuanLianFragment1's recycler and tvEmpty fields to their views in the given
 * layout, and clears them again on unbind.
 */
package com.rennomex.yunxiao.fragment.association;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class NewAdmGuanLianFragment1$$ViewBinder<T extends NewAdmGuanLianFragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  /**
   * Nulling both fields is what lets the fragment's network callbacks notice that the view is gone
   * and return early.
   */
  @Override public void unbind(T target) {
    target.recycler = null;
    target.tvEmpty = null;
  }
}
