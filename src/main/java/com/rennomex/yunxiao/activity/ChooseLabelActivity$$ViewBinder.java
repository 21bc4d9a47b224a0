/*
 * Binds ChooseLabelActivity's grid field to the view with id labels_choose_label, and nulls it on
 * unbind so the activity stops holding the view.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeGridview;

public class ChooseLabelActivity$$ViewBinder<T extends ChooseLabelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.labels_choose_label, "field 'mLabelsChooseLabel'");
    target.mLabelsChooseLabel = (GrapeGridview) finder.castView(view, R.id.labels_choose_label, "field 'mLabelsChooseLabel'");
  }

  @Override
  public void unbind(T target) {
    target.mLabelsChooseLabel = null;
  }
}
