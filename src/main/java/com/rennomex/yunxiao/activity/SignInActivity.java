/*
 * Runs the registration screen, where a phone number, an SMS code and a password are entered, two
 * consent toggles and a platform choice are checked, and the account is created on the server.
 * Three text watchers and the consent clicks rerun checkInfo() after each change and paint the
 * submit button orange when it passes or pale when it fails, and the submit click runs the same
 * check again. Requesting a code goes through getCode(); its success starts a one-second Timer
 * whose ticks are posted to mUiHandler, which counts down 120 seconds on the code button. The code
 * button's label text and the codeGetting flag together record whether a new code may be
 * requested, and canGetCode() restores them after a failure or a cleared number. The chosen
 * platform is written through SpfUpdateUtils before each request and reset to the first platform
 * when the user backs out, while a successful registration stores the returned session and
 * credentials and opens PerfectInformation.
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
import android.view.KeyEvent;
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
import com.rennomex.yunxiao.model.RegosterCodeReqModel;
import com.rennomex.yunxiao.model.RegosterReqModel;
import com.rennomex.yunxiao.utils.MD5Utils;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.CustomBottomDialog;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册
 */

public class SignInActivity extends BaseActivity {

    @Bind(R.id.sign_phoneNum)
    EditText signPhoneNum;//手机号
    @Bind(R.id.sign_clear_phone)
    ImageButton signClearPhone;//清除手机号
    @Bind(R.id.sign_authCode)
    EditText signAuthCode;///验证码
    @Bind(R.id.btn_sign_authCode)
    Button btnSignAuthCode;//获取验证码
    @Bind(R.id.sign_password)
    EditText signPassword;//输入密码
    @Bind(R.id.sign_pwd_clear)
    ImageButton signPwdClear;//清除密码
    @Bind(R.id.pwd_show_hide)
    ImageButton pwdShowHide;//显示、隐藏密码
    @Bind(R.id.tv_safe_level_low)
    TextView tvSafeLevelLow;//安全等级
    @Bind(R.id.btn_submit_info)
    Button btnSubmitInfo;//提交信息
    @Bind(R.id.iv_i_agreement)
    ImageView ivIAgreement;//同意协议
    /**
     * Privacy-policy consent icon. Its state lives in isAgreeYinsi and it is toggled like
     * ivIAgreement.
     */
    @Bind(R.id.iv_i_agreement_yinsi)
    ImageView ivIAgreement_yinsi;
    /**
     * Shows the selected platform name. The code and submit branches compare this text with the
     * two platform names, so any other text means no platform has been chosen yet.
     */
    @Bind(R.id.tv_plat)
    TextView tvPlat;
    @Bind(R.id.img_plat)
    ImageView imgPlat;
    @Bind(R.id.img_YX)
    ImageView imgYX;
    @Bind(R.id.img_XX)
    ImageView imgXX;
    /**
     * Collapsible list of the two platform options. The select_plat row shows and hides it, and
     * choosing a platform collapses it again.
     */
    @Bind(R.id.plat_info)
    LinearLayout platInfo;

    /**
     * Created by startCallTimer and set back to null by stopCallTimer, so null means no countdown
     * is running.
     */
    private Timer timer = null;
    /**
     * Set only by the password watcher. It is true when the text has at least six characters and
     * passes StringUtils.isLetterOrDigit.
     */
    private boolean pwdIsSafe;//密码安全
    /**
     * Both consent flags start true, so checkInfo only fails on consent after the user taps an
     * icon off.
     */
    private boolean isAgree = true;
    private boolean isAgreeYinsi = true;

    private LoadingDialog dialog;
    /**
     * Starts false, so the first tap on pwdShowHide applies the password mask.
     */
    private boolean showHidePwd;//true隐藏
    /**
     * True while a code request is in flight or a countdown runs. It blocks getCode and keeps the
     * code button gray.
     */
    private boolean codeGetting;
    /**
     * Shared by both agreement links; each click replaces it before startActivity.
     */
    private Intent intent;


    /**
     * Created on the main thread, so messages sent from the Timer thread are handled on the UI
     * thread, where the button may be changed.
     */
    private Handler mUiHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    // obj carries the elapsed seconds from startCallTimer, and the label shows the
                    // remainder. For example, obj 30 gives 90 and obj 120 gives 0.
                    int sencond = 120 - ((int) msg.obj);
                    btnSignAuthCode.setText("等待(" + sencond +"s)");
                    // Only the last tick, with elapsed time clamped to 120, reaches zero. It ends
                    // the countdown and shows the retry label, which canGetCode later treats as
                    // idle.
                    if (sencond == 0) {
                        stopCallTimer();
                        btnSignAuthCode.setText("重新获取");
                        codeGetting = false;
                        btnSignAuthCode.setTextColor(getResources().getColor(R.color.orange));
                    }
                    break;
            }
        }
    };

    /**
     * Elapsed countdown seconds. The TimerTask increments it on the timer thread, and each
     * startCallTimer resets it to 0.
     */
    private int sencond = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // Must run after setContentView and before init(), because init() attaches listeners to
        // the bound fields.
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // One loading dialog is shared by the code request and the submit request. Outside touches
        // cannot dismiss it, so it closes only from their callbacks.
        dialog = new LoadingDialog(this, getString(R.string.sending));
        dialog.setCanceledOnTouchOutside(false);
        hidebtn_right();
        setTitle("注册");
        // Phone watcher: updates the code button's label and color and the clear icon, then
        // repaints the submit button.
        signPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    // While a request or countdown is active, the button stays gray. Otherwise a
                    // non-empty number turns the initial prompt label into the request label and
                    // paints it orange.
                    if (codeGetting) {
                        btnSignAuthCode.setTextColor(getResources().getColor(R.color.gray));
                    } else {
                        if (btnSignAuthCode.getText().toString().equals("点击发送验证码")) {
                            btnSignAuthCode.setText("获取验证码");
                        }
                        btnSignAuthCode.setTextColor(getResources().getColor(R.color.orange));
                    }
                    signClearPhone.setVisibility(View.VISIBLE);
                } else {
                    // Emptying the number hides the clear icon, clears codeGetting and puts back
                    // the gray prompt label.
                    signClearPhone.setVisibility(View.INVISIBLE);
                    codeGetting = false;
                    btnSignAuthCode.setText("点击发送验证码");
                    btnSignAuthCode.setTextColor(getResources().getColor(R.color.gray));
                }
                // Orange selector when checkInfo passes, pale bg_ffde99 selector otherwise; the
                // drawables handed to the selector share one color. This only colors the button,
                // and the submit click still runs checkInfo itself.
                if (checkInfo()) {
                    Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);//背景
                    Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);
                    btnSubmitInfo.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
                } else {
                    Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.bg_ffde99), 0, 10);//背景
                    Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.bg_ffde99), 0, 10);
                    btnSubmitInfo.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The code watcher only repaints the submit button; checkInfo checks the code only for
        // being non-blank.
        signAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (checkInfo()) {
                    Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);//背景
                    Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);
                    btnSubmitInfo.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
                } else {
                    Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.bg_ffde99), 0, 10);//背景
                    Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.bg_ffde99), 0, 10);
                    btnSubmitInfo.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Password watcher: for non-empty text it shows the clear and show/hide icons and updates
        // pwdIsSafe together with the low-safety hint, then repaints the submit button.
        signPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    signPwdClear.setVisibility(View.VISIBLE);
                    pwdShowHide.setVisibility(View.VISIBLE);
                    // A length above 5 means six or more characters. For example, 'abc12' (5)
                    // shows the hint and sets pwdIsSafe false, while 'abc123' passes the length
                    // test and then depends on StringUtils.isLetterOrDigit.
                    if (s.length() > 5 && StringUtils.isLetterOrDigit(signPassword.getText().toString())) {
                        tvSafeLevelLow.setVisibility(View.GONE);
                        pwdIsSafe = true;
                    } else {
                        tvSafeLevelLow.setVisibility(View.VISIBLE);
                        pwdIsSafe = false;
                    }
                } else {
                    // An empty password hides the hint and both icons, but pwdIsSafe stays false,
                    // so checkInfo fails.
                    tvSafeLevelLow.setVisibility(View.GONE);
                    signPwdClear.setVisibility(View.INVISIBLE);
                    pwdShowHide.setVisibility(View.INVISIBLE);
                    pwdIsSafe = false;
                }
                if (checkInfo()) {
                    Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);//背景
                    Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);
                    btnSubmitInfo.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
                } else {
                    Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.bg_ffde99), 0, 10);//背景
                    Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.bg_ffde99), 0, 10);
                    btnSubmitInfo.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Puts the caret at the length of the trimmed text; for example, 'abc' places it
                // at 3.
                signPassword.setSelection(s.toString().trim().length());
            }
        });
    }

    /**
     * One handler for all thirteen clickable ids. The ViewBinder forwards each debounced click
     * here, and the switch picks the branch by view id.
     */
    @OnClick({R.id.select_plat, R.id.pwd_show_hide, R.id.plat_Yx, R.id.plat_Xx,
            R.id.tv_go_denglu, R.id.sign_clear_phone, R.id.btn_sign_authCode, R.id.sign_pwd_clear,
            R.id.iv_i_agreement, R.id.tv_i_agreement, R.id.iv_i_agreement_yinsi, R.id.tv_i_agreement_yinsi,
            R.id.btn_submit_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_plat:
                // Toggles the platform list, with the arrow image following its visibility.
                // Choosing a platform also resets the arrow to the collapsed icon.
                if (platInfo.getVisibility() == View.GONE) {
                    platInfo.setVisibility(View.VISIBLE);
                    imgPlat.setImageResource(R.drawable.img_login_more);
                } else {
                    platInfo.setVisibility(View.GONE);
                    imgPlat.setImageResource(R.drawable.img_login_pt);
                }
                break;
            case R.id.pwd_show_hide:
                // showHidePwd true means the password is masked. A tap then unmasks it and shows
                // the show icon, and a tap in the other state masks it.
                if (showHidePwd) {
                    showHidePwd = false;
                    signPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                    pwdShowHide.setImageResource(R.drawable.img_pwd_show);
                } else {
                    showHidePwd = true;
                    signPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                    pwdShowHide.setImageResource(R.drawable.img_pwd_hide);
                }
                break;
            case R.id.plat_Yx:
                // Choosing a platform stores the flag at once and sets tvPlat to the exact name
                // that the code and submit branches compare. It shows this platform's check image,
                // hides the other and collapses the list.
                SpfUpdateUtils.putIsYunXiao(this, true);               //登录方式
                tvPlat.setText("云校平台");
                tvPlat.setTextColor(Color.BLACK);
                imgYX.setVisibility(View.VISIBLE);
                imgXX.setVisibility(View.GONE);
                platInfo.setVisibility(View.GONE);
                imgPlat.setImageResource(R.drawable.img_login_pt);
                break;
            case R.id.plat_Xx:
                SpfUpdateUtils.putIsYunXiao(this, false);                //登录方式
                tvPlat.setText("湘乡教育平台");
                tvPlat.setTextColor(Color.BLACK);
                imgXX.setVisibility(View.VISIBLE);
                imgYX.setVisibility(View.GONE);
                platInfo.setVisibility(View.GONE);
                imgPlat.setImageResource(R.drawable.img_login_pt);
                break;
            case R.id.sign_clear_phone:
                // setText("") fires the phone watcher, which already resets the code button.
                // Stopping the timer ends further countdown ticks, and canGetCode then settles the
                // empty-number state.
                signPhoneNum.setText("");
                stopCallTimer();
                canGetCode();
                break;
            case R.id.btn_sign_authCode:
                // The label must equal one of the two platform names exactly. Otherwise a bottom
                // dialog asks for a platform and break skips the request.
                if (!tvPlat.getText().toString().equals("云校平台") && !tvPlat.getText().toString().equals("湘乡教育平台")) {
                    new CustomBottomDialog.Builder(this)
                            .setType(1)
                            .setMind2Click("请选择登录平台", R.color.gray_black, null)
                            .setBottomClick("取消", R.color.black, ((d, m) -> {
                                d.dismiss();
                            }))
                            .show();
                    break;
                }
                // Stores true for the first platform name and false for the second, so the flag
                // matches the label before the request goes out.
                SpfUpdateUtils.putIsYunXiao(this, tvPlat.getText().toString().equals("云校平台"));         //登陆平台
                String phoneNum = signPhoneNum.getText().toString().trim();
                // An empty number does nothing, and a number failing StringUtils.isMobileNO gets
                // an error dialog. A valid number requests a code only while codeGetting is false,
                // so taps during a countdown are ignored.
                if (!StringUtils.isEmpty(phoneNum)) {
                    if (StringUtils.isMobileNO(phoneNum)) {
                        if (!codeGetting) {
                            getCode();
                        }
                    } else {
                        new CustomBottomDialog.Builder(this)
                                .setType(1)
                                .setMind2Click("您输入的手机号格式错误", R.color.gray_black, null)
                                .setBottomClick("关闭", R.color.black, ((d, m) -> {
                                    d.dismiss();
                                }))
                                .show();
                    }
                }
                break;
            case R.id.sign_pwd_clear:
                // Clearing the password also returns to the unmasked state, consistent with
                // showHidePwd false and the show icon.
                signPassword.setText("");
                showHidePwd = false;
                signPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                pwdShowHide.setImageResource(R.drawable.img_pwd_show);
                break;
            case R.id.iv_i_agreement://用户协议
                // Flips consent and its icon, then repaints the submit button, because isAgree is
                // part of checkInfo.
                if (isAgree) {
                    isAgree = false;
                    ivIAgreement.setImageResource(R.drawable.img_i_disagree);
                } else {
                    isAgree = true;
                    ivIAgreement.setImageResource(R.drawable.att_gou);
                }
                if (checkInfo()) {
                    Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);//背景
                    Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);
                    btnSubmitInfo.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
                } else {
                    Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.bg_ffde99), 0, 10);//背景
                    Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.bg_ffde99), 0, 10);
                    btnSubmitInfo.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
                }
                break;
            case R.id.tv_i_agreement:
                // Opens the bundled HTML page in WwwAct, passing the page path, a title and a
                // share flag as extras.
                intent = new Intent(this, WwwAct.class);
                intent.putExtra("pagerUrl", "file:///android_asset/yxxy.html");
                intent.putExtra("titlename", "用户协议");
                intent.putExtra("share", true);
                startActivity(intent);
                break;
            case R.id.iv_i_agreement_yinsi://隐私政策
                // Same flip-and-repaint as the user-agreement icon, applied to isAgreeYinsi.
                if (isAgreeYinsi) {
                    isAgreeYinsi = false;
                    ivIAgreement_yinsi.setImageResource(R.drawable.img_i_disagree);
                } else {
                    isAgreeYinsi = true;
                    ivIAgreement_yinsi.setImageResource(R.drawable.att_gou);
                }
                if (checkInfo()) {
                    Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);//背景
                    Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);
                    btnSubmitInfo.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
                } else {
                    Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.bg_ffde99), 0, 10);//背景
                    Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.bg_ffde99), 0, 10);
                    btnSubmitInfo.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
                }
                break;
            case R.id.tv_i_agreement_yinsi:
                // Same page launch, with the privacy-policy title.
                intent = new Intent(this, WwwAct.class);
                intent.putExtra("pagerUrl", "file:///android_asset/yxxy.html");
                intent.putExtra("titlename", "隐私政策");
                intent.putExtra("share", true);
                startActivity(intent);
                break;
            case R.id.btn_submit_info://提交信息
                // Same platform-name check as the code button.
                if (!tvPlat.getText().toString().equals("云校平台") && !tvPlat.getText().toString().equals("湘乡教育平台")) {
                    new CustomBottomDialog.Builder(this)
                            .setType(1)
                            .setMind2Click("请选择登录平台", R.color.gray_black, null)
                            .setBottomClick("取消", R.color.black, ((d, m) -> {
                                d.dismiss();
                            }))
                            .show();
                    break;
                }
                SpfUpdateUtils.putIsYunXiao(this, tvPlat.getText().toString().equals("云校平台"));         //登陆平台
                // The network is checked only after checkInfo passes. The request uses trimmed
                // values, so leading or trailing spaces in the number, code or password are not
                // sent.
                if (checkInfo()) {
                    if (Network.isNetwork(this.getApplication())) {
                        dialog.show();
                        RegosterReqModel reqModel = new RegosterReqModel();
                        reqModel.setMobile(signPhoneNum.getText().toString().trim());
                        reqModel.setCode(signAuthCode.getText().toString().trim());
                        reqModel.setPwd(signPassword.getText().toString().trim());
                        // The call runs on the io scheduler and results arrive on the main thread,
                        // where the dialog and views may be touched. Both callbacks dismiss the
                        // dialog first.
                        YxService4Hrb.createYxService4Yx().postAppNewRegoster(reqModel)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(user -> {
                                    dialog.dismiss();
                                    // The token is stored with the prefix already applied; for
                                    // example, jwt abc is saved as 'Bearer abc'.
                                    Spf4RefreshUtils.putJwt(SignInActivity.this, "Bearer " + user.getJwt());
                                    MobclickAgent.onProfileSignIn(user.getUsername());
                                    Spf4RefreshUtils.putIsNewPlf(this, user.isIs_new_plf());
                                    Spf4RefreshUtils.setUsernameAndAuthCode(SignInActivity.this, user.getUsername(), user.getAuthcode());
                                    Spf4RefreshUtils.putNickName(getApplicationContext(), user.getNickname());
                                    Spf4RefreshUtils.putUserId(getApplicationContext(), user.getUserid());
                                    // The password and its MD5Utils.get32MD5Str digest are read
                                    // from the field trimmed, as in the request, and the phone
                                    // number is stored as the login name.
                                    Spf4RefreshUtils.setPassWord(getApplicationContext(), signPassword.getText().toString().trim());
                                    Spf4RefreshUtils.setMD5PassWord(getApplicationContext(), MD5Utils.get32MD5Str(signPassword.getText().toString().trim()));
                                    Spf4RefreshUtils.setLogName(getApplicationContext(), signPhoneNum.getText().toString().trim());
                                    // Opens PerfectInformation with a slide transition. This
                                    // activity is not finished, so going back returns to the
                                    // filled form.
                                    Intent intent3 = new Intent();
                                    intent3.setClass(SignInActivity.this, PerfectInformation.class);
                                    startActivity(intent3);
                                    SignInActivity.this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
                                }, throwable -> {
                                    dialog.dismiss();
                                    ApiException4Hrb.exceptionHandlerNew(this, throwable);
                                });
                    } else {
                        ToastUtils.show(this, getString(R.string.network_fail));
                    }
                } else {
                    // Reached when any checkInfo condition fails, including an unticked consent or
                    // a weak password, not only bad text.
                    new CustomBottomDialog.Builder(this)
                            .setType(1)
                            .setMind2Click("您填写的注册信息错误", R.color.gray_black, null)
                            .setBottomClick("关闭", R.color.black, ((d, m) -> {
                                d.dismiss();
                            }))
                            .show();
                }
                break;
            case R.id.tv_go_denglu:
                // The login link finishes this screen and returns to the activity below it.
                finish();
                break;
        }
    }

    /**
     * 判断用户信息
     */
    private boolean checkInfo() {
        // Reads the raw text without trimming; StringUtils.isBlank decides emptiness for each of
        // the three fields.
        String stringNum = signPhoneNum.getText().toString();
        String stringCode = signAuthCode.getText().toString();
        String stringPwd = signPassword.getText().toString();

        // All six conditions must hold: three non-blank fields, pwdIsSafe and both consent flags.
        // For example, a complete form with only the privacy icon unticked returns false.
        return !StringUtils.isBlank(stringNum)
                && !StringUtils.isBlank(stringCode) && !StringUtils.isBlank(stringPwd) && pwdIsSafe && isAgree && isAgreeYinsi;
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Without a network only a toast is shown, and codeGetting keeps its value.
        if (Network.isNetwork(this.getApplication())) {
            dialog.show();
            // Set before the call so that repeat taps are blocked while the request is in flight.
            // The result callbacks later clear or keep it.
            codeGetting = true;
            btnSignAuthCode.setTextColor(getResources().getColor(R.color.gray));
            RegosterCodeReqModel regosterCodeReqModel = new RegosterCodeReqModel();
            regosterCodeReqModel.setMobile(signPhoneNum.getText().toString().trim());
            YxService4Hrb.createYxService4Yx().getAppNewRegosterCode(regosterCodeReqModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(stringResult -> {
                        dialog.dismiss();
                        // Status 1 means the number is already registered. The dialog's close
                        // button allows requesting again only if a number is still entered.
                        if (stringResult.getStatus() == 1) {
                            new CustomBottomDialog.Builder(this)
                                    .setType(1)
                                    .setMind2Click("您所填写的手机号已被注册", R.color.gray_black, null)
                                    .setBottomClick("关闭", R.color.black, ((d, m) -> {
                                        if (!signPhoneNum.getText().toString().equals("")) {
                                            codeGetting = false;
                                            btnSignAuthCode.setTextColor(getResources().getColor(R.color.orange));
                                        }
                                        d.dismiss();
                                    }))
                                    .show();
                        } else if (stringResult.getCode() == 1) {
                            // Code 1 means the SMS went out. The 120-second countdown starts, and
                            // codeGetting stays true until it ends.
                            startCallTimer();
                        } else {
                            // Any other response recomputes the button from its current label and
                            // shows the server message.
                            canGetCode();
                            ToastUtils.show(this, stringResult.getMessage());
                        }
                    }, throwable -> {
                        dialog.dismiss();
                        // On request errors the button state is recomputed the same way before the
                        // error is handled.
                        canGetCode();
                        ApiException4Hrb.exceptionHandlerNew(this, throwable);
                    });
        } else {
            ToastUtils.show(this, getString(R.string.network_fail));
        }
    }

    /**
     * Recomputes codeGetting and the code button's color from the phone text and the button label.
     * An empty number resets to the gray prompt. Otherwise the request or retry label means idle
     * (orange), and any other label, such as a running countdown, keeps requesting blocked. For
     * example, after a failed first request the label still shows the request text, so the button
     * turns orange again.
     */
    private void canGetCode() {
        if (signPhoneNum.getText().toString().equals("")) {
            codeGetting = false;
            btnSignAuthCode.setText("点击发送验证码");
            btnSignAuthCode.setTextColor(getResources().getColor(R.color.gray));
        } else {
            if (btnSignAuthCode.getText().toString().equals("获取验证码") || (btnSignAuthCode.getText().toString().equals("重新获取"))) {
                codeGetting = false;
                btnSignAuthCode.setTextColor(getResources().getColor(R.color.orange));
            } else {
                codeGetting = true;
                btnSignAuthCode.setTextColor(getResources().getColor(R.color.gray));
            }
        }
    }

    /**
     * Leaving through the title-bar back button resets the stored platform flag to the first
     * platform before BaseActivity handles the back action.
     */
    @Override
    protected void backOnClick() {
        SpfUpdateUtils.putIsYunXiao(this, true);         //登陆平台
        super.backOnClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // On the first back press (repeat count 0) the flag is reset and then the default
        // handling runs. Other keys and held repeats go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            SpfUpdateUtils.putIsYunXiao(this, true);         //登陆平台
            ret = super.onKeyDown(keyCode, event);
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * 验证码定时器效果
     */
    public void startCallTimer() {
        // Resets the elapsed time and cancels any running timer first, so two timers never count
        // at once.
        sencond = 0;
        stopCallTimer();

        if (timer == null) {
            timer = new Timer();
        }
        // The first tick fires immediately and then every second, so the label shows 119s at once
        // and reaches 0 after about two minutes.
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                sencond++;
                // At 120 the count is clamped and the timer is cancelled from inside its own task.
                // The final message still goes out, so the handler can show 0 and reset the
                // button.
                if (sencond >= 120) {
                    sencond = 120;
                    stopCallTimer();
                }
                // The count is boxed into obj and handed to mUiHandler, because the button may
                // only be changed on the main thread.
                Message message = new Message();
                message.what = 3;
                message.obj = sencond;
                mUiHandler.sendMessage(message);

            }
        }, 0, 1000L);
    }

    /**
     * Cancels the countdown whenever the activity stops. No final tick is sent, so the button
     * keeps its last label.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopCallTimer();
    }

    /**
     * Does nothing when no timer exists. Setting the field to null lets startCallTimer create a
     * new Timer, since a cancelled Timer cannot be scheduled again.
     */
    public void stopCallTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
