/*
 * Binds the sign-up activity's views for ButterKnife. bind() looks up each required view in source
 * by its id and casts it into the matching field of target. For every clickable id it attaches a
 * debouncing listener that forwards the click to target.onViewClicked, which switches on the view
 * id. Sixteen views are stored in fields and thirteen ids get listeners, six of them without a
 * field. unbind() clears the sixteen field references and leaves the listeners in place.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;

/**
 * Typed on the activity so the code can write its package-private fields directly.
 * ButterKnife.bind(this) in the activity finds this class by its name suffix and calls bind().
 */
public class SignInActivity$$ViewBinder<T extends com.rennomex.yunxiao.activity.SignInActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind, and finder decides where views are searched. Every lookup is required, so
   * a layout missing any of these ids makes findRequiredView throw, with the quoted description in
   * its message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup returns a plain View. castView converts it to the field's declared type, here
    // EditText, and reports the description if the cast fails.
    view = finder.findRequiredView(source, R.id.sign_phoneNum, "field 'signPhoneNum'");
    target.signPhoneNum = finder.castView(view, R.id.sign_phoneNum, "field 'signPhoneNum'");
    view = finder.findRequiredView(source, R.id.sign_clear_phone, "field 'signClearPhone' and method 'onViewClicked'");
    target.signClearPhone = finder.castView(view, R.id.sign_clear_phone, "field 'signClearPhone'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // the next frame runs, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_authCode, "field 'signAuthCode'");
    target.signAuthCode = finder.castView(view, R.id.sign_authCode, "field 'signAuthCode'");
    view = finder.findRequiredView(source, R.id.btn_sign_authCode, "field 'btnSignAuthCode' and method 'onViewClicked'");
    target.btnSignAuthCode = finder.castView(view, R.id.btn_sign_authCode, "field 'btnSignAuthCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_password, "field 'signPassword'");
    target.signPassword = finder.castView(view, R.id.sign_password, "field 'signPassword'");
    view = finder.findRequiredView(source, R.id.sign_pwd_clear, "field 'signPwdClear' and method 'onViewClicked'");
    target.signPwdClear = finder.castView(view, R.id.sign_pwd_clear, "field 'signPwdClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pwd_show_hide, "field 'pwdShowHide' and method 'onViewClicked'");
    target.pwdShowHide = finder.castView(view, R.id.pwd_show_hide, "field 'pwdShowHide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_safe_level_low, "field 'tvSafeLevelLow'");
    target.tvSafeLevelLow = finder.castView(view, R.id.tv_safe_level_low, "field 'tvSafeLevelLow'");
    view = finder.findRequiredView(source, R.id.btn_submit_info, "field 'btnSubmitInfo' and method 'onViewClicked'");
    target.btnSubmitInfo = finder.castView(view, R.id.btn_submit_info, "field 'btnSubmitInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_i_agreement, "field 'ivIAgreement' and method 'onViewClicked'");
    target.ivIAgreement = finder.castView(view, R.id.iv_i_agreement, "field 'ivIAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_i_agreement_yinsi, "field 'ivIAgreement_yinsi' and method 'onViewClicked'");
    target.ivIAgreement_yinsi = finder.castView(view, R.id.iv_i_agreement_yinsi, "field 'ivIAgreement_yinsi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // From here on the ids are only click targets. The view is fetched to attach the listener and
    // no field keeps it, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_i_agreement, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_denglu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_plat, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plat_Yx, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plat_Xx, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_i_agreement_yinsi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the sixteen fields set in bind so the activity stops referencing the views. The click
   * listeners attached in bind are not removed.
   */
  @Override
  public void unbind(T target) {
    target.signPhoneNum = null;
    target.signClearPhone = null;
    target.signAuthCode = null;
    target.btnSignAuthCode = null;
    target.signPassword = null;
    target.signPwdClear = null;
    target.pwdShowHide = null;
    target.tvSafeLevelLow = null;
    target.btnSubmitInfo = null;
    target.ivIAgreement = null;
    target.ivIAgreement_yinsi = null;
    target.tvPlat = null;
    target.imgPlat = null;
    target.imgYX = null;
    target.imgXX = null;
    target.platInfo = null;
  }
}
