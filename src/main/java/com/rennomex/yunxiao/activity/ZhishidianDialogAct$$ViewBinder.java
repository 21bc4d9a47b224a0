/*
 * Binds the six view fields of ZhishidianDialogAct to views found by resource id, and routes
 * clicks on the close image and both buttons to its single onViewClicked handler, which tells them
 * apart by view id. bind needs the activity's layout to be set first, because every lookup is
 * required. unbind clears each field it set.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeGridview;

public class ZhishidianDialogAct$$ViewBinder<T extends ZhishidianDialogAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup, so a missing id fails here with this description instead of
    // leaving a null field. The same view object then receives both the field and the listener.
    view = finder.findRequiredView(source, R.id.tv_zhishi_close, "field 'tvZhishiClose' and method 'onViewClicked'");
    target.tvZhishiClose = finder.castView(view, R.id.tv_zhishi_close, "field 'tvZhishiClose'");
    // DebouncingOnClickListener ignores a click that arrives before the main thread has finished
    // with the previous one, so a quick double tap cannot finish or start an activity twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    // The grid and the two text views are only assigned to fields and get no listener.
    view = finder.findRequiredView(source, R.id.tv_zhishi_grid, "field 'tvZhishiGrid'");
    target.tvZhishiGrid = finder.castView(view, R.id.tv_zhishi_grid, "field 'tvZhishiGrid'");
    view = finder.findRequiredView(source, R.id.bt_zhishi_jiangjie, "field 'btZhishiJiangjie' and method 'onViewClicked'");
    target.btZhishiJiangjie = finder.castView(view, R.id.bt_zhishi_jiangjie, "field 'btZhishiJiangjie'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.bt_zhishi_shiti, "field 'btZhishiShiti' and method 'onViewClicked'");
    target.btZhishiShiti = finder.castView(view, R.id.bt_zhishi_shiti, "field 'btZhishiShiti'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_zhishi_name, "field 'tv_zhishi_name'");
    target.tv_zhishi_name = finder.castView(view, R.id.tv_zhishi_name, "field 'tv_zhishi_name'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay attached to the views themselves.
    target.tvZhishiClose = null;
    target.tvZhishiGrid = null;
    target.btZhishiJiangjie = null;
    target.btZhishiShiti = null;
    target.tv_zhishi_name = null;
    target.rootView = null;
  }
}
