/*
 * Looks up the rel_remarks layout in RemarksFragment's view tree and assigns it to the annotated
 * field, clearing it on unbind.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class RemarksFragment$$ViewBinder<T extends com.rennomex.yunxiao.fragment.RemarksFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the click listener set in onViewCreated
    // always has a view.
    view = finder.findRequiredView(source, R.id.rel_remarks, "field 'rel_remarks'");
    target.rel_remarks = finder.castView(view, R.id.rel_remarks, "field 'rel_remarks'");
  }

  @Override
  public void unbind(T target) {
    target.rel_remarks = null;
  }
}
