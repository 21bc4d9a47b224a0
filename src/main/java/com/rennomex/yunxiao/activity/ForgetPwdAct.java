/*
 * Screen for resetting a password by phone. The user picks one of two platforms, enters an
 * 11-character phone number, requests a verification code, then submits that code with a new
 * password. Three TextWatchers keep the code button's label and colour and the save button's
 * background in step with the fields; they share the flags codeGetting and pwdIsSafe. A successful
 * code request starts a Timer whose ticks reach mUiHandler, which counts down 120 seconds and then
 * re-enables the button. The save tap validates through checkInfo and posts the reset request,
 * closing the screen when the reply status is 1.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.ForgetPwdNew;
import com.rennomex.yunxiao.model.RegosterCodeReqModel;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.CustomBottomDialog;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPwdAct extends BaseActivity {


    @Bind(R.id.phoneNum_forget_pwd)
    EditText phoneNumForgetPwd;
    @Bind(R.id.username_clear_login)
    ImageButton usernameClearLogin;
    @Bind(R.id.authCode_forget_pwd)
    EditText authCodeForgetPwd;
    @Bind(R.id.authCode_btn_forget_pwd)
    Button authCodeBtnForgetPwd;
    @Bind(R.id.password_et)
    EditText passwordEt;
    @Bind(R.id.pwd_clear_login)
    ImageButton pwdClearLogin;
    @Bind(R.id.pwd_show_hide)
    ImageButton pwdShowHide;
    @Bind(R.id.tv_safe_level_low)
    TextView tvSafeLevelLow;
    @Bind(R.id.bt_save)
    Button btSave;
    @Bind(R.id.tv_plat)
    TextView tvPlat;
    @Bind(R.id.img_plat)
    ImageView imgPlat;
    @Bind(R.id.img_YX)
    ImageView imgYX;
    @Bind(R.id.img_XX)
    ImageView imgXX;
    @Bind(R.id.plat_info)
    LinearLayout platInfo;
    private LoadingDialog mLoadingDialog;
    /**
     * True means the password field is masked by PasswordTransformationMethod; false means it was
     * last switched to plain text.
     */
    private boolean showHidePwd;
    /**
     * Written only by the password watcher and read by the other watchers and checkInfo. It is
     * true while the password is longer than 5 characters and passes StringUtils.isLetterOrDigit.
     */
    private boolean pwdIsSafe;
    /**
     * Set true just before a code request is sent and kept true through the countdown. It blocks a
     * second request, and is cleared by canGetCode, by emptying the phone field, or when the
     * countdown reaches zero.
     */
    private boolean codeGetting;
    Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        // Must follow setContentView because the views are looked up in the inflated layout; init
        // comes after it because it uses the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Cancelable, so the user can dismiss the spinner while a request is still running; the
        // callbacks then call dismiss on it again.
        mLoadingDialog = new LoadingDialog(this, getString(R.string.loading));
        mLoadingDialog.setCancelable(true);
        setTitle("找回密码");

        //从跳转页面过来调用输入框
        String phoneNum = String.valueOf(getIntent().getStringExtra("phoneNum")).trim();
        // getStringExtra gives null when the extra is absent, and String.valueOf turns that into
        // the four-letter text "null", which fails the length check. So a number is prefilled only
        // when it is exactly 11 characters and starts with 1.
        if (!StringUtils.isBlank(phoneNum) && phoneNum.length() == 11 && phoneNum.startsWith("1")) {
            phoneNumForgetPwd.setText(phoneNum);
            // The watchers are not attached yet, so setText here does not update the button or
            // clear icon; this block sets them by hand.
            authCodeBtnForgetPwd.setText("获取验证码");
            authCodeBtnForgetPwd.setTextColor(getResources().getColor(R.color.orange));
            usernameClearLogin.setVisibility(View.VISIBLE);
        }

        //手机号
        phoneNumForgetPwd.addTextChangedListener(new TextWatcher() {
            /**
             * 编辑框内容改变之前
             *
             * @param s     输入框内容
             * @param start 输入框开始位置
             * @param count 输入框变化的字符个数
             * @param after 编辑框改变后表示替换的字符
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /**
             * 编辑框内容改变
             *
             * @param s      输入框内容
             * @param start  输入框开始位置
             * @param before 输入框改变前表示替换的字符个数
             * @param count  输入框改变后表示替换的字符个数 若是输入则为1
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty phone: keep the button grey while a request or countdown is active,
                // otherwise show it as tappable in orange.
                if (s.length() > 0) {
                    if (codeGetting) {
                        authCodeBtnForgetPwd.setTextColor(getResources().getColor(R.color.gray));
                    } else {
                        // Only the idle prompt shown for an empty field is swapped for the ready
                        // label. A countdown or retry label is left alone, and canGetCode later
                        // relies on that text.
                        if (authCodeBtnForgetPwd.getText().toString().equals("点击发送验证码")) {
                            authCodeBtnForgetPwd.setText("获取验证码");
                        }
                        authCodeBtnForgetPwd.setTextColor(getResources().getColor(R.color.orange));
                    }
                    usernameClearLogin.setVisibility(View.VISIBLE);
                } else {
                    // Emptying the field resets the code button to its idle grey prompt and clears
                    // codeGetting. A running timer keeps ticking and will overwrite the label on
                    // its next tick.
                    usernameClearLogin.setVisibility(View.INVISIBLE);
                    codeGetting = false;
                    authCodeBtnForgetPwd.setText("点击发送验证码");
                    authCodeBtnForgetPwd.setTextColor(getResources().getColor(R.color.gray));
                }
                // The save button turns orange only when all three fields are non-empty and
                // pwdIsSafe is true; otherwise it gets the pale bg_ffde99 colour. Only the
                // background changes, and the save tap still validates through checkInfo.
                if (s.length() > 0 && !StringUtils.isEmpty(authCodeForgetPwd.getText().toString()) && !StringUtils.isEmpty(passwordEt.getText().toString()) && pwdIsSafe) {
                    Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);
                    Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);
                    btSave.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
                } else {
                    Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.bg_ffde99), 0, 10);
                    Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.bg_ffde99), 0, 10);
                    btSave.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));

                }
            }

            /**
             * 编辑框内容改变之后
             */
            @Override
            public void afterTextChanged(Editable s) {
            }

        });


        //验证码
        authCodeForgetPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the phone watcher, checked from the code field's side, since any of
                // the three fields can be the last one filled.
                if (!StringUtils.isEmpty(phoneNumForgetPwd.getText().toString()) && s.length() > 0 && !StringUtils.isEmpty(passwordEt.getText().toString()) && pwdIsSafe) {
                    Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);
                    Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);
                    btSave.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
                    // Only this watcher changes focusability along with the colour; the other two
                    // change the background only.
                    btSave.setFocusable(true);
                } else {
                    Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.bg_ffde99), 0, 10);
                    Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.bg_ffde99), 0, 10);
                    btSave.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
                    btSave.setFocusable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });//验证码输入框监听

        //密码输入框监听
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility and pwdIsSafe are decided here, before afterTextChanged reads
                // pwdIsSafe for the save button colour.
                if (s.length() > 0) {
                    pwdClearLogin.setVisibility(View.VISIBLE);
                    pwdShowHide.setVisibility(View.VISIBLE);
                    // Length above 5 means at least 6 characters. For example "abc12" (5) shows
                    // the low-safety hint and leaves pwdIsSafe false, while "abc123" (6) hides it
                    // if StringUtils.isLetterOrDigit accepts it.
                    if (s.length() > 5 && StringUtils.isLetterOrDigit(passwordEt.getText().toString())) {
                        tvSafeLevelLow.setVisibility(View.GONE);
                        pwdIsSafe = true;
                    } else {
                        tvSafeLevelLow.setVisibility(View.VISIBLE);
                        pwdIsSafe = false;
                    }
                } else {
                    // An empty password hides both icons and the hint but still counts as unsafe.
                    pwdClearLogin.setVisibility(View.INVISIBLE);
                    pwdShowHide.setVisibility(View.INVISIBLE);
                    tvSafeLevelLow.setVisibility(View.GONE);
                    pwdIsSafe = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged for the same edit, so it sees the freshly updated
                // pwdIsSafe; colours are the same as in the phone watcher.
                if (!StringUtils.isEmpty(phoneNumForgetPwd.getText().toString()) && !StringUtils.isEmpty(authCodeForgetPwd.getText().toString()) && pwdIsSafe) {
                    Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);
                    Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);
                    btSave.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
                } else {
                    Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.bg_ffde99), 0, 10);
                    Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.bg_ffde99), 0, 10);
                    btSave.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
                }
            }
        });
    }


    @OnClick({R.id.select_plat,R.id.username_clear_login, R.id.pwd_clear_login, R.id.pwd_show_hide, R.id.plat_Yx, R.id.plat_Xx, R.id.authCode_btn_forget_pwd, R.id.bt_save})
    public void onViewClicked(View view) {
        // All bound clicks arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.select_plat:
                //选择云校平台还是湘乡教育平台

                if (platInfo.getVisibility() == View.GONE) {
                    // Toggles the platform list; the arrow icon shows whether the list is open.
                    platInfo.setVisibility(View.VISIBLE);
                    imgPlat.setImageResource(R.drawable.img_login_more);
                } else {
                    platInfo.setVisibility(View.GONE);
                    imgPlat.setImageResource(R.drawable.img_login_pt);
                }
                break;
            case R.id.username_clear_login:
                // Clearing the text fires the phone watcher, which resets the button to its idle
                // state. The timer is then stopped, and canGetCode confirms that idle state now
                // that the field is empty.
                phoneNumForgetPwd.setText("");
                stopCallTimer();
                canGetCode();
                break;
            case R.id.pwd_clear_login:
                // After clearing, the field is left in plain-text mode, matching showHidePwd
                // false.
                passwordEt.setText("");
                showHidePwd = false;
                passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                pwdShowHide.setImageResource(R.drawable.img_pwd_show);
                break;
            case R.id.pwd_show_hide:
                //显示密码
                if (showHidePwd) {
                    // Currently masked: switch to plain text and show the matching icon.
                    showHidePwd = false;
                    passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdShowHide.setImageResource(R.drawable.img_pwd_show);
                } else {
                    showHidePwd = true;
                    //隐藏密码
                    passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdShowHide.setImageResource(R.drawable.img_pwd_hide);

                }
                break;
            case R.id.plat_Yx://云校选中
                // The chosen platform is stored at once; tvPlat's text is what the code and save
                // handlers later read to confirm that a platform was picked.
                SpfUpdateUtils.putIsYunXiao(this,true);
                tvPlat.setText("云校平台");
                tvPlat.setTextColor(Color.BLACK);
                imgYX.setVisibility(View.VISIBLE);
                imgXX.setVisibility(View.GONE);
                platInfo.setVisibility(View.GONE);
                imgPlat.setImageResource(R.drawable.img_login_pt);

                break;
            case R.id.plat_Xx://湘乡选中
                // Same as the other platform, storing false.
                SpfUpdateUtils.putIsYunXiao(this,false);
                tvPlat.setText("湘乡教育平台");
                tvPlat.setTextColor(Color.BLACK);
                imgXX.setVisibility(View.VISIBLE);
                imgYX.setVisibility(View.GONE);
                platInfo.setVisibility(View.GONE);
                imgPlat.setImageResource(R.drawable.img_login_pt);
                break;
            case R.id.authCode_btn_forget_pwd:
                // The platform counts as chosen only when tvPlat holds one of the two exact labels
                // set above. The flag is then stored again; any other text shows a prompt and
                // stops the request.
                if (tvPlat.getText().toString().equals("云校平台") || tvPlat.getText().toString().equals("湘乡教育平台")) {
                    if (tvPlat.getText().toString().equals("云校平台")) {
                        SpfUpdateUtils.putIsYunXiao(this,true);
                    } else if (tvPlat.getText().toString().equals("湘乡教育平台")) {
                        SpfUpdateUtils.putIsYunXiao(this,false);
                    }
                } else {
                    new CustomBottomDialog.Builder(this)
                            .setType(1)
                            .setMind2Click("请选择登录平台", R.color.gray_black, null)
                            .setBottomClick("取消", R.color.black, (dialog1, which) -> {
                                dialog1.dismiss();
                            })
                            .show();
                    return;
                }
                // Phone checks run in order: empty, then length not 11. Unlike the prefill in
                // init, the leading digit is not checked here.
                if (StringUtils.isEmpty(phoneNumForgetPwd.getText().toString())) {
                    new CustomBottomDialog.Builder(this)
                            .setType(1)
                            .setMind2Click("您输入的手机号码格式错误", R.color.gray_black, null)
                            .setBottomClick("关闭", R.color.black, (dialog1, which) -> {
                                dialog1.dismiss();
                            })
                            .show();
                    return;
                }

                if (phoneNumForgetPwd.getText().toString().length() != 11) {
                    new CustomBottomDialog.Builder(this)
                            .setType(1)
                            .setMind2Click("您输入的手机号码格式错误", R.color.gray_black, null)
                            .setBottomClick("关闭", R.color.black, (dialog1, which) -> {
                                dialog1.dismiss();
                            })
                            .show();
                    return;
                }

                // Ignores taps while a request or countdown is active.
                if (codeGetting)
                    return;
                if (Network.isNetwork(getApplication())) {
                    // The flag is set before the request goes out, so a second tap during the
                    // network call is also ignored.
                    codeGetting = true;
                    authCodeBtnForgetPwd.setTextColor(getResources().getColor(R.color.gray));
                    mLoadingDialog.show();

                    RegosterCodeReqModel regosterCodeReqModel = new RegosterCodeReqModel();
                    // Only the phone number is sent, trimmed; the field's text is used as typed.
                    regosterCodeReqModel.setMobile(phoneNumForgetPwd.getText().toString().trim());
                    // The request runs on an IO thread and its reply is handled on the main
                    // thread, so the callbacks can touch views.
                    YxService4Hrb.createYxService4Yx().forgetAppNewRegosterCode(regosterCodeReqModel)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(s -> {
                                        mLoadingDialog.dismiss();
                                        // Status -1 is handled first and ends here, before the
                                        // code field is checked. canGetCode re-enables the button
                                        // because its label still reads ready or retry.
                                        if (s.getStatus() == -1) {
                                            canGetCode();
                                            new CustomBottomDialog.Builder(this)
                                                    .setType(1)
                                                    .setMind2Click("您所填写的手机号有误", R.color.gray_black, null)
                                                    .setBottomClick("关闭", R.color.black, (dialog1, which) -> {
                                                        dialog1.dismiss();
                                                    })
                                                    .show();
                                            return;

                                        }
                                        // code 1 starts the 120-second countdown; any other code
                                        // re-enables the button and shows the server's message.
                                        if (s.getCode() == 1) {
                                            startCallTimer();
                                        } else {
                                            canGetCode();
                                            ToastUtils.show(this, s.getMessage());
                                        }
                                    }, throwable -> {
                                        // On a transport or parsing error the button is re-enabled
                                        // and the error is passed to
                                        // ApiException4Hrb.exceptionHandler.
                                        mLoadingDialog.dismiss();
                                        canGetCode();
                                        ApiException4Hrb.exceptionHandler(this, throwable);
                                    }
                            );
                } else {
                    // With no network, codeGetting stays unchanged, so the button can be tapped
                    // again.
                    ToastUtils.show(getApplicationContext(), getString(R.string.network_fail));
                }
                break;
            case R.id.bt_save:
                // Same platform gate as the code button.
                if (tvPlat.getText().toString().equals("云校平台") || tvPlat.getText().toString().equals("湘乡教育平台")) {
                    if (tvPlat.getText().toString().equals("云校平台")) {
                        SpfUpdateUtils.putIsYunXiao(this,true);
                    } else if (tvPlat.getText().toString().equals("湘乡教育平台")) {
                        SpfUpdateUtils.putIsYunXiao(this,false);
                    }
                } else {
                    new CustomBottomDialog.Builder(this)
                            .setType(1)
                            .setMind2Click("请选择登录平台", R.color.gray_black, null)
                            .setBottomClick("取消", R.color.black, (dialog1, which) -> {
                                dialog1.dismiss();
                            })
                            .show();
                    return;
                }
                // checkInfo needs all three fields non-blank and pwdIsSafe; otherwise the generic
                // wrong-info dialog below is shown.
                if (checkInfo()) {


                    if (NetworkUtils.isNetwork(getApplication())) {
                        mLoadingDialog.show();

                        ForgetPwdNew forgetPwdNew=new ForgetPwdNew();
                        // Code and password are sent exactly as typed; only the phone number is
                        // trimmed.
                        forgetPwdNew.setCode(authCodeForgetPwd.getText().toString());
                        forgetPwdNew.setMobile(phoneNumForgetPwd.getText().toString().trim());
                        forgetPwdNew.setPwd(passwordEt.getText().toString());

                        YxService4Hrb.createYxService4Yx().forgetNewPwd(forgetPwdNew).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(stringResult -> {
                                            mLoadingDialog.dismiss();

                                            // Status 1 closes the screen after the toast. Statuses
                                            // -1 and 2 get their own dialogs, and any other status
                                            // gets the generic failure dialog.
                                            if (stringResult.getStatus() == 1) {//成功
                                                ToastUtils.show(this, "密码修改成功");
                                                finish();
                                            }else if (stringResult.getStatus()==-1){
                                                new CustomBottomDialog.Builder(this)
                                                        .setType(1)
                                                        .setMind2Click("您所填写的手机号有误", R.color.gray_black, null)
                                                        .setBottomClick("关闭", R.color.black, (dialog1, which) -> {
                                                            dialog1.dismiss();
                                                        })
                                                        .show();
                                            }else if (stringResult.getStatus()==2){
                                                new CustomBottomDialog.Builder(this)
                                                        .setType(1)
                                                        .setMind2Click("您填写的找回密码信息错误", R.color.gray_black, null)
                                                        .setBottomClick("关闭", R.color.black, (dialog1, which) -> {
                                                            dialog1.dismiss();
                                                        })
                                                        .show();
                                            } else {
                                                new CustomBottomDialog.Builder(this)
                                                        .setType(1)
                                                        .setMind2Click("密码修改失败", R.color.gray_black, null)
                                                        .setBottomClick("关闭", R.color.black, (dialog1, which) -> {
                                                            dialog1.dismiss();
                                                        })
                                                        .show();
                                            }
                                        },
                                        throwable -> {
                                            // On error only the loading dialog is closed; no
                                            // message is shown.
                                            mLoadingDialog.dismiss();

                                        }
                                );
                    } else {
                        ToastUtils.show(getApplicationContext(), getString(R.string.network_fail));
                    }
                } else {
                    // Reached when a field is blank or the password fails the safety rule.
                    new CustomBottomDialog.Builder(this)
                            .setType(1)
                            .setMind2Click("您填写的找回密码信息错误", R.color.gray_black, null)
                            .setBottomClick("关闭", R.color.black, (dialog1, which) -> {
                                dialog1.dismiss();
                            })
                            .show();
                }

                break;
            default:
                break;

        }
    }


    /**
     * 先判断信息填写是否完整：手机号码、验证码、密码，
     * 再判断信息完整性是否有误
     *
     * @return 信息是否填写完整
     */
    private boolean checkInfo() {
        // Reads the fields directly rather than trusting the save button's colour.
        String stringNum = phoneNumForgetPwd.getText().toString();
        String stringCode = authCodeForgetPwd.getText().toString();
        String stringPwd = passwordEt.getText().toString();

        // Blank here is decided by StringUtils.isBlank. For example, a phone, a code and a
        // 6-character password give pwdIsSafe as the result.
        if ((StringUtils.isBlank(stringNum) || StringUtils.isBlank(stringCode) || StringUtils.isBlank(stringPwd))) {
            return false;
        } else {

            return pwdIsSafe;
        }

    }

    /**
     * Restores the code button after a clear or a failed request, deriving codeGetting from the
     * phone field and the button's current label.
     */
    private void canGetCode() {
        if (phoneNumForgetPwd.getText().toString().equals("")) {
            codeGetting = false;
            authCodeBtnForgetPwd.setText("点击发送验证码");
            authCodeBtnForgetPwd.setTextColor(getResources().getColor(R.color.gray));
        } else {
            // The ready or retry label means no countdown is showing, so the button is enabled.
            // Any other label, such as a countdown, keeps it grey and blocked.
            if (authCodeBtnForgetPwd.getText().toString().equals("获取验证码") || authCodeBtnForgetPwd.getText().toString().equals("重新获取")) {
                codeGetting = false;
                authCodeBtnForgetPwd.setTextColor(getResources().getColor(R.color.orange));
            } else {
                codeGetting = true;
                authCodeBtnForgetPwd.setTextColor(getResources().getColor(R.color.gray));
            }
        }
    }


    /**
     * Created in startCallTimer and set back to null by stopCallTimer; stopCallTimer is also
     * called from the timer's own thread on the final tick.
     */
    private Timer timer = null;


    /**
     * Created without a Looper, so it is bound to the thread that constructs the activity.
     * Overriding dispatchMessage handles each message directly, which brings timer ticks onto that
     * thread to update the button.
     */
    private Handler mUiHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    // This local shadows the field and holds the seconds left. For example, a tick
                    // carrying 1 shows 119s, and a tick carrying 120 shows 0s.
                    int sencond = 120 - ((int) msg.obj);
                    authCodeBtnForgetPwd.setText("等待(" + sencond + "s)");
                    // At zero the timer is stopped, if it is still set, and the button gets the
                    // retry label, orange, with codeGetting cleared, so the next tap can request
                    // again.
                    if (sencond == 0) {
                        stopCallTimer();
                        authCodeBtnForgetPwd.setText("重新获取");
                        codeGetting = false;
                        authCodeBtnForgetPwd.setTextColor(getResources().getColor(R.color.orange));
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Elapsed whole seconds of the current countdown, from 0 to 120, incremented on the Timer's
     * thread.
     */
    private int sencond = 0;

    /**
     * Resets the count and cancels any earlier timer before making a new one, so only one
     * countdown runs at a time.
     */
    public void startCallTimer() {
        sencond = 0;
        stopCallTimer();
        if (timer == null) {
            timer = new Timer();
        }
        // Zero delay and a 1000 ms period: the first tick fires at once with 1, so the label
        // starts at 119s.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                sencond++;
                // Caps the count at 120 and cancels the timer on the 120th tick; the message below
                // is still sent, so the handler sees 120 and shows the retry label.
                if (sencond >= 120) {
                    sencond = 120;
                    stopCallTimer();
                }
                Message message = new Message();
                message.what = 3;
                message.obj = sencond;
                mUiHandler.sendMessage(message);
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here means no ticks reach the handler after the screen is destroyed.
        stopCallTimer();
    }

    /**
     * Safe to call repeatedly: it does nothing when no timer is set, and a cancelled Timer cannot
     * be reused, so startCallTimer always builds a fresh one.
     */
    public void stopCallTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
