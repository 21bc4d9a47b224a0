/*
 * Connects the lvSelectNew field of AddTestSelectKnowledgeNewAct to the list view with id
 * lv_select_new on bind, failing with the field description if that view is missing, and clears
 * the field on unbind.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class AddTestSelectKnowledgeNewAct$$ViewBinder<T extends AddTestSelectKnowledgeNewAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_select_new, "field 'lvSelectNew'");
    target.lvSelectNew = (ListView) finder.castView(view, R.id.lv_select_new, "field 'lvSelectNew'");
  }

  @Override public void unbind(T target) {
    target.lvSelectNew = null;
  }
}
