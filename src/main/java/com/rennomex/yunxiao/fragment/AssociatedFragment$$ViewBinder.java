/*
 * Connects AssociatedFragment's two bound fields, the grid_yiguanlian list and the
 * root_no_guanlian layout, to their required views on bind, casting each to its declared type. It
 * sets both fields back to null on unbind so the fragment holds no references to a destroyed view.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeListview;

public class AssociatedFragment$$ViewBinder<T extends AssociatedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_yiguanlian, "field 'gridYiguanlian'");
    target.gridYiguanlian = (GrapeListview) finder.castView(view, R.id.grid_yiguanlian, "field 'gridYiguanlian'");
    view = finder.findRequiredView(source, R.id.root_no_guanlian, "field 'rootNoGuanlian'");
    target.rootNoGuanlian = (LinearLayout) finder.castView(view, R.id.root_no_guanlian, "field 'rootNoGuanlian'");
  }

  @Override public void unbind(T target) {
    target.gridYiguanlian = null;
    target.rootNoGuanlian = null;
  }
}
