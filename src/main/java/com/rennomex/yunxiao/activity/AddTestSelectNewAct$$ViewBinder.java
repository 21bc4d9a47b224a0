/*
 * Connects two fields of AddTestSelectNewAct on bind: lvSelectNew to the list view lv_select_new
 * and tvSelectNew to the text view tv_select_new. Each is looked up as a required view and cast to
 * its type, and unbind sets both fields back to null.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class AddTestSelectNewAct$$ViewBinder<T extends AddTestSelectNewAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_select_new, "field 'lvSelectNew'");
    target.lvSelectNew = (ListView) finder.castView(view, R.id.lv_select_new, "field 'lvSelectNew'");
    view = (View) finder.findRequiredView(source, R.id.tv_select_new, "field 'tvSelectNew'");
    target.tvSelectNew = (TextView) finder.castView(view, R.id.tv_select_new, "field 'tvSelectNew'");
  }

  @Override public void unbind(T target) {
    target.lvSelectNew = null;
    target.tvSelectNew = null;
  }
}
