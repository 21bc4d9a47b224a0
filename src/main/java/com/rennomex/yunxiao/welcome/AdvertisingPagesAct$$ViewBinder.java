/*
 * Looks up three required views by id in the source, casts them into the activity's fields, and
 * sets those fields back to null on unbind.
 */
package com.rennomex.yunxiao.welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class AdvertisingPagesAct$$ViewBinder<T extends com.rennomex.yunxiao.welcome.AdvertisingPagesAct> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws if the id is absent, and castView throws if the view
    // has another type; the quoted field name appears in those messages.
    view = finder.findRequiredView(source, R.id.tiaoguo_lin, "field 'tiaoguo_lin'");
    target.tiaoguo_lin = (LinearLayout) finder.castView(view, R.id.tiaoguo_lin, "field 'tiaoguo_lin'");
    view = finder.findRequiredView(source, R.id.ad_page, "field 'ad_page'");
    target.ad_page = (ImageView) finder.castView(view, R.id.ad_page, "field 'ad_page'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
  }

  @Override public void unbind(T target) {
    target.tiaoguo_lin = null;
    target.ad_page = null;
    target.time = null;
  }
}
