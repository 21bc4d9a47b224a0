/*
 * Connects the fields gridYiguanlian and rootNoGuanlian of AssociatedFragmentNew to the views with
 * matching IDs when binding starts, and clears both fields on unbind. The fields hold views only
 * between those two calls.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeListview;

public class AssociatedFragmentNew$$ViewBinder<T extends AssociatedFragmentNew> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the ID is absent, so the inflated layout must contain both views.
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
