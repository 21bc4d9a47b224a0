/*
 * Fills the two @Bind fields of InReviewFragment from a view tree. bind looks up each id in
 * source, casts the view to the field's type and stores it on the target. unbind nulls the same
 * two fields so the fragment stops holding the old views.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeListview;

public class InReviewFragment$$ViewBinder<T extends InReviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field description when the id is absent, so the layout
    // must contain both ids.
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
