/*
 * Connects NoGuanLian's phone field to the view with id phone when bound, and sets the field back
 * to null on unbind.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class NoGuanLian$$ViewBinder<T extends NoGuanLian> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (TextView) finder.castView(view, R.id.phone, "field 'phone'");
  }

  @Override public void unbind(T target) {
    target.phone = null;
  }
}
