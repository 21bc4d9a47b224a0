/*
 * ButterKnife view binder for JoinHallTeacherAct: bind looks up seven required views in source by
 * resource id, casts each one and stores it in the matching field of the target, and unbind sets
 * the same seven fields back to null. The quoted text passed with each lookup names the field, so
 * a missing view can be reported against the field it was meant for.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class JoinHallTeacherAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.JoinHallTeacherAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for each lookup, and each lookup is followed by a cast into the target's
    // field of the same name.
    View view;
    view = finder.findRequiredView(source, R.id.join_name, "field 'join_name'");
    target.join_name = finder.castView(view, R.id.join_name, "field 'join_name'");
    view = finder.findRequiredView(source, R.id.join_phone, "field 'join_phone'");
    target.join_phone = finder.castView(view, R.id.join_phone, "field 'join_phone'");
    view = finder.findRequiredView(source, R.id.bt_join_tijiao, "field 'bt_join_tijiao'");
    target.bt_join_tijiao = finder.castView(view, R.id.bt_join_tijiao, "field 'bt_join_tijiao'");
    view = finder.findRequiredView(source, R.id.imgbt_join_name_clear, "field 'imgbt_join_name_clear'");
    target.imgbt_join_name_clear = finder.castView(view, R.id.imgbt_join_name_clear, "field 'imgbt_join_name_clear'");
    view = finder.findRequiredView(source, R.id.imgbt_join_phone_clear, "field 'imgbt_join_phone_clear'");
    target.imgbt_join_phone_clear = finder.castView(view, R.id.imgbt_join_phone_clear, "field 'imgbt_join_phone_clear'");
    view = finder.findRequiredView(source, R.id.ed_join, "field 'ed_join'");
    target.ed_join = finder.castView(view, R.id.ed_join, "field 'ed_join'");
    view = finder.findRequiredView(source, R.id.tv_join, "field 'tv_join'");
    target.tv_join = finder.castView(view, R.id.tv_join, "field 'tv_join'");
  }

  @Override
  public void unbind(T target) {
    // Clears each field filled by bind, so the target holds no views after unbinding.
    target.join_name = null;
    target.join_phone = null;
    target.bt_join_tijiao = null;
    target.imgbt_join_name_clear = null;
    target.imgbt_join_phone_clear = null;
    target.ed_join = null;
    target.tv_join = null;
  }
}
