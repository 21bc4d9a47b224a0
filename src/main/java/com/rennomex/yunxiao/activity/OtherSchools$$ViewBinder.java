/*
 * Connects OtherSchools to its layout: bind looks up the lv_school ListView in the source and
 * stores it on the target, and unbind clears that field again.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class OtherSchools$$ViewBinder<T extends OtherSchools> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_school, "field 'lv_school'");
    target.lv_school = finder.castView(view, R.id.lv_school, "field 'lv_school'");
  }

  @Override public void unbind(T target) {
    target.lv_school = null;
  }
}
