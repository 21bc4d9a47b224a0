/*
 * Binds YixihuaFbListenAct's contentYixihuaFbListen to the view with id content_yixihua_fb_listen;
 * findRequiredView fails with the quoted field name if that view is absent, and unbind clears the
 * reference.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class YixihuaFbListenAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.YixihuaFbListenAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_yixihua_fb_listen, "field 'contentYixihuaFbListen'");
    target.contentYixihuaFbListen = finder.castView(view, R.id.content_yixihua_fb_listen, "field 'contentYixihuaFbListen'");
  }

  @Override public void unbind(T target) {
    target.contentYixihuaFbListen = null;
  }
}
