/*
 * Binds IntersetAct's tvInter, gridInterest and gridNotinterest to the views with ids tv_inter,
 * grid_interest and grid_notinterest, and reports the field description if a view is missing.
 * unbind sets all three fields back to null.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeGridview;

public class IntersetAct$$ViewBinder<T extends IntersetAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_inter, "field 'tvInter'");
    target.tvInter = finder.castView(view, R.id.tv_inter, "field 'tvInter'");
    view = finder.findRequiredView(source, R.id.grid_interest, "field 'gridInterest'");
    target.gridInterest = finder.castView(view, R.id.grid_interest, "field 'gridInterest'");
    view = finder.findRequiredView(source, R.id.grid_notinterest, "field 'gridNotinterest'");
    target.gridNotinterest = finder.castView(view, R.id.grid_notinterest, "field 'gridNotinterest'");
  }

  @Override public void unbind(T target) {
    target.tvInter = null;
    target.gridInterest = null;
    target.gridNotinterest = null;
  }
}
