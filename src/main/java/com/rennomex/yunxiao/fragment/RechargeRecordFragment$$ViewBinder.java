/*
 * Fills the two view fields that RechargeRecordFragment marks with @Bind from an inflated layout,
 * and clears them again on unbind.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class RechargeRecordFragment$$ViewBinder<T extends com.rennomex.yunxiao.fragment.RechargeRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout has no view with this id; castView then
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_emprechar, "field 'tvEmprechar'");
    target.tvEmprechar = finder.castView(view, R.id.tv_emprechar, "field 'tvEmprechar'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields lets the fragment drop its references to the destroyed view hierarchy.
    target.tvEmprechar = null;
    target.recycler = null;
  }
}
