package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeGridview;

public class MoreModulesAct$$ViewBinder<T extends MoreModulesAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.more_model_modules, "field 'moreModelModules'");
    target.moreModelModules = (GrapeGridview) finder.castView(view, R.id.more_model_modules, "field 'moreModelModules'");
  }

  @Override public void unbind(T target) {
    target.moreModelModules = null;
  }
}
