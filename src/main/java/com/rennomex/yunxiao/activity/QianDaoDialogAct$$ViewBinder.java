/*
 * Assigns the four view fields of QianDaoDialogAct from its layout, using the same find-then-cast
 * pattern for each id, and sets them back to null in unbind. QianDaoDialogAct's ButterKnife.bind
 * call is what runs bind.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class QianDaoDialogAct$$ViewBinder<T extends QianDaoDialogAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qiandao_canle_img, "field 'qiandao_canle_img'");
    target.qiandao_canle_img = finder.castView(view, R.id.qiandao_canle_img, "field 'qiandao_canle_img'");
    view = finder.findRequiredView(source, R.id.qiandao_zongjifen_tv, "field 'qiandao_zongjifen_tv'");
    target.qiandao_zongjifen_tv = finder.castView(view, R.id.qiandao_zongjifen_tv, "field 'qiandao_zongjifen_tv'");
    view = finder.findRequiredView(source, R.id.qiandao_addjifen_tv, "field 'qiandao_addjifen_tv'");
    target.qiandao_addjifen_tv = finder.castView(view, R.id.qiandao_addjifen_tv, "field 'qiandao_addjifen_tv'");
    view = finder.findRequiredView(source, R.id.img_qiandao, "field 'img_qiandao'");
    target.img_qiandao = finder.castView(view, R.id.img_qiandao, "field 'img_qiandao'");
  }

  /**
   * Clears exactly the four fields bind set, so the finished activity holds no references to its
   * views.
   */
  @Override public void unbind(T target) {
    target.qiandao_canle_img = null;
    target.qiandao_zongjifen_tv = null;
    target.qiandao_addjifen_tv = null;
    target.img_qiandao = null;
  }
}
