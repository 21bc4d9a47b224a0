/*
 * Fills the tvEmprecharge and recycler fields of RecordsConsumptionFragment from the inflated
 * layout, and nulls them on unbind.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class RecordsConsumptionFragment$$ViewBinder<T extends com.rennomex.yunxiao.fragment.RecordsConsumptionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail during bind rather than leaving the field null;
    // castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_emprecharge, "field 'tvEmprecharge'");
    target.tvEmprecharge = finder.castView(view, R.id.tv_emprecharge, "field 'tvEmprecharge'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields after the view is destroyed keeps the fragment from holding on to it.
    target.tvEmprecharge = null;
    target.recycler = null;
  }
}
