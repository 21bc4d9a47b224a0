/*
 * Butter Knife binder for ForgetPwdAct. bind copies the layout's views into the activity's
 * annotated fields and routes every click it wires to the activity's single onViewClicked method.
 * unbind clears those fields again. It runs when the activity calls ButterKnife.bind after
 * setContentView, so each id listed here must exist in the inflated layout.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import com.rennomex.yunxiao.R;

// Generated code from Butter Knife. Do not modify!
public class ForgetPwdAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.ForgetPwdAct> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Resolves each id inside source through finder, then casts the view to the declared type of the
   * matching target field. Clickable ids also get a listener that forwards to
   * target.onViewClicked, which tells them apart by view id. Binding is in the same order as the
   * field declarations.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the view found just
    // before it.
    View view;
    // The description string only feeds the error Butter Knife raises when the id is absent from
    // the layout; castView uses it likewise when the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.phoneNum_forget_pwd, "field 'phoneNumForgetPwd'");
    target.phoneNumForgetPwd = finder.castView(view, R.id.phoneNum_forget_pwd, "field 'phoneNumForgetPwd'");
    view = finder.findRequiredView(source, R.id.username_clear_login, "field 'usernameClearLogin' and method 'onViewClicked'");
    target.usernameClearLogin = finder.castView(view, R.id.username_clear_login, "field 'usernameClearLogin'");
    // Butter Knife's DebouncingOnClickListener drops a repeat click that arrives before it
    // re-enables itself, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.authCode_forget_pwd, "field 'authCodeForgetPwd'");
    target.authCodeForgetPwd = finder.castView(view, R.id.authCode_forget_pwd, "field 'authCodeForgetPwd'");
    view = finder.findRequiredView(source, R.id.authCode_btn_forget_pwd, "field 'authCodeBtnForgetPwd' and method 'onViewClicked'");
    target.authCodeBtnForgetPwd = finder.castView(view, R.id.authCode_btn_forget_pwd, "field 'authCodeBtnForgetPwd'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.password_et, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.pwd_clear_login, "field 'pwdClearLogin' and method 'onViewClicked'");
    target.pwdClearLogin = finder.castView(view, R.id.pwd_clear_login, "field 'pwdClearLogin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pwd_show_hide, "field 'pwdShowHide' and method 'onViewClicked'");
    target.pwdShowHide = finder.castView(view, R.id.pwd_show_hide, "field 'pwdShowHide'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_safe_level_low, "field 'tvSafeLevelLow'");
    target.tvSafeLevelLow = finder.castView(view, R.id.tv_safe_level_low, "field 'tvSafeLevelLow'");
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = finder.castView(view, R.id.bt_save, "field 'btSave'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_plat, "field 'tvPlat'");
    target.tvPlat = finder.castView(view, R.id.tv_plat, "field 'tvPlat'");
    view = finder.findRequiredView(source, R.id.img_plat, "field 'imgPlat'");
    target.imgPlat = finder.castView(view, R.id.img_plat, "field 'imgPlat'");
    view = finder.findRequiredView(source, R.id.img_YX, "field 'imgYX'");
    target.imgYX = finder.castView(view, R.id.img_YX, "field 'imgYX'");
    view = finder.findRequiredView(source, R.id.img_XX, "field 'imgXX'");
    target.imgXX = finder.castView(view, R.id.img_XX, "field 'imgXX'");
    view = finder.findRequiredView(source, R.id.plat_info, "field 'platInfo'");
    target.platInfo = finder.castView(view, R.id.plat_info, "field 'platInfo'");
    // The three platform ids below are looked up only to attach click listeners; no field keeps
    // them, which is why unbind does not touch them.
    view = finder.findRequiredView(source, R.id.select_plat, "method 'onViewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.plat_Yx, "method 'onViewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.plat_Xx, "method 'onViewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields that bind assigned, so the activity no longer holds its views; the
   * listeners already set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.phoneNumForgetPwd = null;
    target.usernameClearLogin = null;
    target.authCodeForgetPwd = null;
    target.authCodeBtnForgetPwd = null;
    target.passwordEt = null;
    target.pwdClearLogin = null;
    target.pwdShowHide = null;
    target.tvSafeLevelLow = null;
    target.btSave = null;
    target.tvPlat = null;
    target.imgPlat = null;
    target.imgYX = null;
    target.imgXX = null;
    target.platInfo = null;
  }
}
