/*
 * Fills the two @Bind fields of InReviewFragmentnew from a view tree. bind looks up each id in
 * source, casts the view to the field's type and stores it on the target. unbind nulls both fields
 * so the fragment drops its view references.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeListview;

public class InReviewFragmentnew$$ViewBinder<T extends InReviewFragmentnew> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field description when the id is missing, so the layout
    // must hold both ids.
    view = finder.findRequiredView(source, R.id.grid_shenhezhong, "field 'gridShenhezhong'");
    target.gridShenhezhong = (GrapeListview) finder.castView(view, R.id.grid_shenhezhong, "field 'gridShenhezhong'");
    view = finder.findRequiredView(source, R.id.root_no_guanlian, "field 'rootNoGuanlian'");
    target.rootNoGuanlian = (LinearLayout) finder.castView(view, R.id.root_no_guanlian, "field 'rootNoGuanlian'");
  }

  @Override public void unbind(T target) {
    target.gridShenhezhong = null;
    target.rootNoGuanlian = null;
  }
}
