/*
 * Connects the fields mPointChoosePoint and mGridViewChoosePoint of ChoosePointFragment to the
 * views with matching IDs, and clears both fields on unbind. The fragment can use them only
 * between these calls.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeGridview;

public class ChoosePointFragment$$ViewBinder<T extends ChoosePointFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the ID, and castView checks the view's type.
    view = finder.findRequiredView(source, R.id.point_choose_point, "field 'mPointChoosePoint'");
    target.mPointChoosePoint = (TextView) finder.castView(view, R.id.point_choose_point, "field 'mPointChoosePoint'");
    view = finder.findRequiredView(source, R.id.gridView_choose_point, "field 'mGridViewChoosePoint'");
    target.mGridViewChoosePoint = (GrapeGridview) finder.castView(view, R.id.gridView_choose_point, "field 'mGridViewChoosePoint'");
  }

  @Override public void unbind(T target) {
    target.mPointChoosePoint = null;
    target.mGridViewChoosePoint = null;
  }
}
