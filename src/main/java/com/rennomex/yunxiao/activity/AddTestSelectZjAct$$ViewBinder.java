/*
 * Links AddTestSelectZjAct's lvSelectZj field to the view R.id.lv_select_zj when bound, failing
 * with the quoted field name if the layout lacks it, and sets the field back to null on unbind.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeListview;

public class AddTestSelectZjAct$$ViewBinder<T extends AddTestSelectZjAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_select_zj, "field 'lvSelectZj'");
    target.lvSelectZj = (GrapeListview) finder.castView(view, R.id.lv_select_zj, "field 'lvSelectZj'");
  }

  @Override
  public void unbind(T target) {
    target.lvSelectZj = null;
  }
}
