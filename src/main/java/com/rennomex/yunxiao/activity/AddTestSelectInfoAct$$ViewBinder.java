/*
 * Connects the lvSelect field of AddTestSelectInfoAct to the list view with id lv_select when
 * ButterKnife binds the activity, failing with the field description if that view is missing, and
 * clears the field on unbind.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class AddTestSelectInfoAct$$ViewBinder<T extends AddTestSelectInfoAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_select, "field 'lvSelect'");
    target.lvSelect = (ListView) finder.castView(view, R.id.lv_select, "field 'lvSelect'");
  }

  @Override public void unbind(T target) {
    target.lvSelect = null;
  }
}
