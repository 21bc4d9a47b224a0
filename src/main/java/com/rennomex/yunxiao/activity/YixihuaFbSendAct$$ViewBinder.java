/*
 * Binds the name, phone and content EditText fields of YixihuaFbSendAct to their layout ids, each
 * required, so a missing view fails with that field's quoted name; unbind sets all three to null.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class YixihuaFbSendAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.YixihuaFbSendAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_yixihua_fb_send, "field 'nameYixihuaFbSend'");
    target.nameYixihuaFbSend = finder.castView(view, R.id.name_yixihua_fb_send, "field 'nameYixihuaFbSend'");
    view = finder.findRequiredView(source, R.id.tel_yixihua_fb_send, "field 'telYixihuaFbSend'");
    target.telYixihuaFbSend = finder.castView(view, R.id.tel_yixihua_fb_send, "field 'telYixihuaFbSend'");
    view = finder.findRequiredView(source, R.id.content_yixihua_fb_send, "field 'contentYixihuaFbSend'");
    target.contentYixihuaFbSend = finder.castView(view, R.id.content_yixihua_fb_send, "field 'contentYixihuaFbSend'");
  }

  @Override public void unbind(T target) {
    target.nameYixihuaFbSend = null;
    target.telYixihuaFbSend = null;
    target.contentYixihuaFbSend = null;
  }
}
