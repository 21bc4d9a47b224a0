/*
 * Binds the countdown dialog's image, confirm button and container from the layout, each as a
 * required view with a checked cast, and nulls the three fields again on unbind; a missing id or
 * wrong widget type fails at binding time.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class HomecountdownDialogAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.HomecountdownDialogAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_daojishi, "field 'imgDaojishi'");
    target.imgDaojishi = (ImageView) finder.castView(view, R.id.img_daojishi, "field 'imgDaojishi'");
    view = (View) finder.findRequiredView(source, R.id.bt_queding, "field 'btQueding'");
    target.btQueding = (Button) finder.castView(view, R.id.bt_queding, "field 'btQueding'");
    view = (View) finder.findRequiredView(source, R.id.rel, "field 'rel'");
    target.rel = (RelativeLayout) finder.castView(view, R.id.rel, "field 'rel'");
  }

  /**
   * Clearing the fields drops the activity's references to the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.imgDaojishi = null;
    target.btQueding = null;
    target.rel = null;
  }
}
