/*
 * Binds the six view fields of a VipAct to views looked up by id in the given source, and clears
 * them again. bind uses findRequiredView, so an id missing from the layout fails at bind time with
 * the quoted field name in the message. castView converts each found view to the field's declared
 * type. unbind sets every field that bind filled back to null.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class VipAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.VipAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // viewLine is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.vip_web, "field 'vip_web'");
    target.vip_web = finder.castView(view, R.id.vip_web, "field 'vip_web'");
    view = finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.mProgressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.ll_kaitong, "field 'll_kaitong'");
    target.ll_kaitong = finder.castView(view, R.id.ll_kaitong, "field 'll_kaitong'");
    view = finder.findRequiredView(source, R.id.kaitong_vip, "field 'kaitong_vip'");
    target.kaitong_vip = finder.castView(view, R.id.kaitong_vip, "field 'kaitong_vip'");
    view = finder.findRequiredView(source, R.id.ll_wb, "field 'll_wb'");
    target.ll_wb = finder.castView(view, R.id.ll_wb, "field 'll_wb'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they were bound; after this the target holds no
    // references to the old views.
    target.viewLine = null;
    target.vip_web = null;
    target.mProgressBar = null;
    target.ll_kaitong = null;
    target.kaitong_vip = null;
    target.ll_wb = null;
  }
}
