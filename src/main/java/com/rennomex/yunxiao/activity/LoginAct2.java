/*
 * Runs the login screen. The user picks one of two platforms, types a username and password, and
 * presses the login button. The click handler checks, in order, the network, the chosen platform
 * and that both fields are filled. A session-conflict or password-change entry first wipes local
 * data on a worker thread; that thread then posts a message back through MyHandler, which calls
 * login on the main thread. login sends the request through RxJava and handles the reply on the
 * main thread: on success it stores the token, credentials and profile in preferences and opens
 * one of two preparation screens, and on failure it wipes local data. At startup it also compares
 * the privacy-policy date.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.model.Login4hrbReqModel;
import com.rennomex.yunxiao.utils.MD5Utils;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.CustomBottomDialog;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A single onClick switch serves every view registered in init, so any new clickable view needs
 * both a listener there and a case here.
 */
public class LoginAct2 extends BaseActivity implements View.OnClickListener {
    private EditText usernameEditText, passEditText;
    private Button dengluButton;
    private static final String TAG = "LoginAct2:";
    private DBHelper dbHelper;
    /**
     * Created during field initialisation on the thread that builds the activity, so it is ready
     * before onCreate and before cleanDataRunnable can post to it.
     */
    private MyHandler handler = new MyHandler(this);
    /**
     * Message ids handled in handleMessage. Only CLEANDATA is posted by this class's own code; it
     * signals that the background wipe has finished.
     */
    private static final int CLEANDATA = 500;
    private static final int NETWORK_FAIL_CODE = 404;
    private static final int ERROR_CODE = 201;
    private ImageButton username_clear, pwd_clear;
    private ImageButton pwd_show_hide;
    /**
     * The show/hide toggle compares the field's input type with these values by exact equality, so
     * any other input type is treated as shown.
     */
    private static final int PWD_HIDE = 129;
    private static final int PWD_SHOW = 144;
    private InputMethodManager inputMethodManager;
    /**
     * Built in init as non-cancelable, so every path that shows it must dismiss it: the success
     * handler, the error handler and the network-failure message.
     */
    LoadingDialog dialog;
    private RelativeLayout select_plat, plat_Yx, plat_Xx;
    private ImageView img_plat, img_YX, img_XX;
    private LinearLayout plat_info;
    private TextView tv_plat;
    private YxApi yxApi;

    /**
     * 清除数据
     */
    Runnable cleanDataRunnable = new Runnable() {

        // Runs on a plain Thread started from onClick so the database and preference wipe stays
        // off the main thread. The message is sent only after both wipes return, so login starts
        // after the old data is gone and its success handler's writes cannot be cleared by this
        // wipe.
        @Override
        public void run() {
            // Clears the refresh tables and the SpfUtils store only. The name and password held in
            // Spf4RefreshUtils survive, and onCreate prefilled the fields from them.
            dbHelper.cleanTableData4Refresh();
            SpfUtils.cleanAll(getApplicationContext());
            Message msg = handler.obtainMessage();
            msg.what = CLEANDATA;
            msg.sendToTarget();
        }
    };

    /**
     * Called from MyHandler.handleMessage, so it runs on the handler's thread and can touch the
     * dialog and views.
     */
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case NETWORK_FAIL_CODE:
                dialog.dismiss();
                ToastUtils.show(getApplicationContext(), getResources().getString(R.string.network_fail));
                break;
            case ERROR_CODE:
                // The error path wipes more than cleanDataRunnable does: the quit tables plus both
                // preference stores, before it hides the dialog. msg.obj must be a String, because
                // it is cast directly for the toast.
                dbHelper.cleanTableData4Quit();
                Spf4RefreshUtils.clearAll(getApplicationContext());
                SpfUtils.cleanAll(getApplicationContext());
                dialog.dismiss();
                ToastUtils.show(getApplicationContext(), (String) msg.obj);

                break;
            case CLEANDATA:
                // Reached only after cleanDataRunnable has finished, so the conflict and
                // password-change paths log in against emptied local storage.
                login();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up every view by id.
        setContentView(R.layout.actitvity_denglu);
        yxApi = YxService.createYxService();
        setTitle("登录");
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // init attaches the text watchers before the prefill below, so the setText calls fire
        // onTextChanged and update the clear buttons and the login button colour.
        init();
        // The checks are ordered, so if several flags are set, the conflict flag wins. A conflict
        // restores both stored name and password, a password change restores only the name, and a
        // sign-in takes the name from the intent extra.
        if (getIntent().getBooleanExtra("isConflict", false)) {//检测是否有账号在别的地方登陆
            usernameEditText.setText(Spf4RefreshUtils.getLogName(this));
            passEditText.setText(Spf4RefreshUtils.getPassWord(this));
        } else if (getIntent().getBooleanExtra("isChangePassword", false)) {
            usernameEditText.setText(Spf4RefreshUtils.getLogName(this));
        } else if (getIntent().getBooleanExtra("isSignIn", false)) {
            usernameEditText.setText(getIntent().getStringExtra("username"));
        }
        // The privacy-date check is skipped entirely when offline, so the policy screen can appear
        // only on a later online start.
        if (Network.isNetwork(this)) {
            getUpdataXieyi();
        }
    }

    // 输入法点击其他区域隐藏
    public boolean onTouchEvent(MotionEvent event) {
        // Gets only touches that no child view consumed. It hides the keyboard on the down event
        // and still returns super's result, so the touch is not swallowed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 隐藏虚拟键盘
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        return super.onTouchEvent(event);
    }

    private void init() {
        dialog = new LoadingDialog(this, getResources().getString(R.string.logging));
        dialog.setCanceledOnTouchOutside(false);
        // Both flags are set so the user cannot dismiss the dialog while a request is in flight.
        dialog.setCancelable(false);//外界点击不能消失，无法取消也不能点击其他控件

        //平台选择
        select_plat = (RelativeLayout) findViewById(R.id.select_plat);
        tv_plat = (TextView) findViewById(R.id.tv_plat);
        img_plat = (ImageView) findViewById(R.id.img_plat);

        plat_info = (LinearLayout) findViewById(R.id.plat_info);
        img_YX = (ImageView) findViewById(R.id.img_YX);
        img_XX = (ImageView) findViewById(R.id.img_XX);
        plat_Yx = (RelativeLayout) findViewById(R.id.plat_Yx);
        plat_Xx = (RelativeLayout) findViewById(R.id.plat_Xx);
        select_plat.setOnClickListener(this);
        plat_Yx.setOnClickListener(this);
        plat_Xx.setOnClickListener(this);

        usernameEditText = (EditText) findViewById(R.id.denglu_name);
        passEditText = (EditText) findViewById(R.id.denglu_password);
        // Starts masked so the first tap on the show/hide button switches to the shown type.
        passEditText.setInputType(PWD_HIDE);
        dengluButton = (Button) findViewById(R.id.denglu_button);
        dengluButton.setOnClickListener(this);
        TextView denglu_sign_in = (TextView) findViewById(R.id.denglu_sign_in);
        denglu_sign_in.setOnClickListener(this);
        TextView forgetPwd = (TextView) findViewById(R.id.forget_pwd_sing_in);
        forgetPwd.setOnClickListener(this);

        // In onCreate the fields are still empty at this point, because the prefill runs after
        // init, so the pale branch is normally taken. The watchers then recolour the button. This
        // branch gives a distinct pressed colour; the watchers use one colour for all states.
        if (usernameEditText.getText().length() > 0 && passEditText.getText().length() > 0) {
            Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);
            Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange_bt), 0, 10);
            dengluButton.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
        } else {
            Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.bg_ffdf99), 0, 10);
            Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.bg_ffdf99), 0, 10);
            dengluButton.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
        }

        // Kept as a field because cleanDataRunnable and handleMessage both use it.
        dbHelper = DBHelper.getInstance(getApplicationContext());

        username_clear = (ImageButton) findViewById(R.id.username_clear_login);
        username_clear.setOnClickListener(this);
        pwd_clear = (ImageButton) findViewById(R.id.pwd_clear_login);
        pwd_clear.setOnClickListener(this);
        pwd_show_hide = (ImageButton) findViewById(R.id.pwd_show_hide);
        pwd_show_hide.setOnClickListener(this);
        //个人账号输入框的变化
        usernameEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the clear button's space, so the text field
                // does not shift as the user types.
                if (s.length() > 0) {
                    username_clear.setVisibility(View.VISIBLE);
                } else {
                    username_clear.setVisibility(View.INVISIBLE);
                }
                // Changes only the look: the button stays clickable with empty fields, and onClick
                // does the real blank check. For example, a name typed with an empty password
                // keeps the pale colour.
                if (s.length() > 0 && passEditText.getText().length() > 0) {
                    Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);
                    Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);
                    dengluButton.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
                } else {
                    Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.bg_ffdf99), 0, 10);
                    Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.bg_ffdf99), 0, 10);
                    dengluButton.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //密码输入框的变化
        passEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    // Focusability is turned on here, but this code never turns it off again.
                    dengluButton.setFocusable(true);
                    pwd_clear.setVisibility(View.VISIBLE);
                    pwd_show_hide.setVisibility(View.VISIBLE);
                } else {
                    pwd_clear.setVisibility(View.INVISIBLE);
                    pwd_show_hide.setVisibility(View.INVISIBLE);
                }
                if (s.length() > 0 && usernameEditText.getText().length() > 0) {
                    Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);
                    Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);
                    dengluButton.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
                } else {
                    Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.bg_ffdf99), 0, 10);
                    Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.bg_ffdf99), 0, 10);
                    dengluButton.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Moves the cursor to the end after every edit, so a character inserted mid-text
                // still leaves the cursor at the end.
                passEditText.setSelection(s.toString().length());
            }
        });

    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.select_plat:
                // Toggles the platform list and swaps the arrow image. The list's starting
                // visibility comes from the layout.
                if (plat_info.getVisibility() == View.GONE) {
                    plat_info.setVisibility(View.VISIBLE);
                    img_plat.setImageResource(R.drawable.img_login_more);
                } else {
                    plat_info.setVisibility(View.GONE);
                    img_plat.setImageResource(R.drawable.img_login_pt);
                }
                break;
            case R.id.username_clear_login:
                usernameEditText.setText("");
                break;
            case R.id.pwd_clear_login:
                // Clearing the password also forces masking back on and resets the icon, so a
                // shown password does not carry over to the next one typed.
                passEditText.setText("");
                passEditText.setInputType(PWD_HIDE);
                pwd_show_hide.setImageResource(R.drawable.img_pwd_hide);
                break;
            case R.id.pwd_show_hide:
                // Flips between the two input types. The icon tracks the state so the next tap
                // knows which way to go.
                if (passEditText.getInputType() == PWD_HIDE) {
                    passEditText.setInputType(PWD_SHOW);
                    pwd_show_hide.setImageResource(R.drawable.img_pwd_show);
                } else {
                    passEditText.setInputType(PWD_HIDE);
                    pwd_show_hide.setImageResource(R.drawable.img_pwd_hide);
                }
                break;
            case R.id.denglu_button://登录
                if (Network.isNetwork(getApplicationContext())) {
                    // The label changes only when a platform row is clicked. Until then it holds
                    // whatever text the layout gives it, so an unchosen platform fails this check
                    // and shows the prompt below.
                    if (tv_plat.getText().toString().equals("云校平台") || tv_plat.getText().toString().equals("湘乡教育平台")) {

                        // Stores true only for the first platform label; any other accepted label
                        // stores false. This repeats the write made when the row was picked.
                        SpfUpdateUtils.putIsYunXiao(this, tv_plat.getText().toString().equals("云校平台"));


                        // isBlank rejects whitespace-only input, but login sends the raw,
                        // untrimmed text.
                        if (!StringUtils.isBlank(usernameEditText.getText().toString()) && !StringUtils.isBlank(passEditText.getText().toString())) {
                            dialog.show();
                            // The dialog is shown before either branch, and both end in login,
                            // whose handlers dismiss it.
                            if (getIntent().getBooleanExtra("isConflict", false)
                                    || getIntent().getBooleanExtra("isChangePassword", false)) {
                                new Thread(cleanDataRunnable).start();
                            } else {
                                login();
                            }
                        } else {
                            // An empty field shows the same message as a rejected login.
                            new CustomBottomDialog.Builder(LoginAct2.this)
                                    .setType(1)
                                    .setMind2Click("您输入的账户或密码不正确", R.color.gray_black, null)
                                    .setBottomClick("取消", R.color.black, (dialog, which) -> dialog.dismiss())
                                    .show();
                        }
                    } else {
                        new CustomBottomDialog.Builder(LoginAct2.this)
                                .setType(1)
                                .setMind2Click("请选择登录平台", R.color.gray_black, null)
                                .setBottomClick("取消", R.color.black, (dialog, which) -> dialog.dismiss())
                                .show();
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), getResources().getString(R.string.network_fail));
                }
                break;
            case R.id.denglu_sign_in://注册
                // The analytics event is logged before the registration screen opens.
                MobclickAgent.onEvent(this, "userRegistered");
                Intent intent_right = new Intent(this, SignInActivity.class);
                startActivity(intent_right);
                overridePendingTransition(R.anim.into_left, R.anim.out_left);
                break;
            case R.id.forget_pwd_sing_in://忘记密码
                Intent intent = new Intent(this, ForgetPwdAct.class);
                // Passes the current username text, which may be empty, as the phone-number extra.
                intent.putExtra("phoneNum", usernameEditText.getText().toString());
                startActivity(intent);
                overridePendingTransition(R.anim.into_left, R.anim.out_left);
                break;
            case R.id.plat_Yx:
                // Picking a row writes the platform flag at once, even if the user never presses
                // login, and collapses the list.
                SpfUpdateUtils.putIsYunXiao(this, true);
                tv_plat.setText("云校平台");
                tv_plat.setTextColor(Color.BLACK);
                img_YX.setVisibility(View.VISIBLE);
                img_XX.setVisibility(View.GONE);
                plat_info.setVisibility(View.GONE);
                img_plat.setImageResource(R.drawable.img_login_pt);
                break;
            case R.id.plat_Xx:
                // Mirrors the branch above for the second platform, storing false.
                SpfUpdateUtils.putIsYunXiao(this, false);
                tv_plat.setText("湘乡教育平台");
                tv_plat.setTextColor(Color.BLACK);
                img_XX.setVisibility(View.VISIBLE);
                img_YX.setVisibility(View.GONE);
                plat_info.setVisibility(View.GONE);
                img_plat.setImageResource(R.drawable.img_login_pt);
                break;
            default:
                break;
        }
    }

    /**
     * 获得隐私政策更新日期，有变化时弹出隐私政策
     */
    private void getUpdataXieyi() {
        // Fetches on the io scheduler and delivers to the main thread. The policy screen opens
        // when no date has been stored yet, or when the stored date differs from the response's
        // effective date. Storing the new date is not done here; it is handed to PrivacyAct.
        // Errors go to the shared exception handler.
        YxService4Hrb.createYxService4Yx().getUpdaeXieyi()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(xieyiResp -> {
                    Log.i("ljn", "CC");
                    if (Spf4RefreshUtils.getXieyi(this).equals("")) {
                        showPrivacyDialog(xieyiResp.getEffectiveDate());
                    } else if (!xieyiResp.getEffectiveDate().equals(Spf4RefreshUtils.getXieyi(this))) {
                        showPrivacyDialog(xieyiResp.getEffectiveDate());
                    }
                }, throwable -> ApiException4Hrb.exceptionHandler(this, throwable));
    }

    /**
     * 弹出隐私政策
     */
    private void showPrivacyDialog(String id) {
        // The effective date travels as the "id" extra. The same animation is used for both enter
        // and exit.
        Intent intent = new Intent(getApplicationContext(), PrivacyAct.class);
        intent.putExtra("id", id);
        startActivity(intent);
        overridePendingTransition(R.anim.into_left, R.anim.into_left);
    }

    /**
     * 登录
     */
    private void login() {
        // Reads the fields when the request is built. The success handler reads them again later,
        // so edits made while the request is pending would be saved instead.
        Login4hrbReqModel login4hrbReqModel = new Login4hrbReqModel();
        login4hrbReqModel.setUsername(usernameEditText.getText().toString());
        login4hrbReqModel.setPassword(passEditText.getText().toString());
        YxApi4Hrb yxApi4Hrb = YxService4Hrb.createYxService4Yx();

        yxApi4Hrb.loginV4(login4hrbReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginRespModel -> {
                            // Dismisses first, so the dialogs and navigation below are never
                            // covered by the loading dialog.
                            dialog.dismiss();
                            Log.d("Login", String.valueOf(loginRespModel.getUsername()));
                            MobclickAgent.onProfileSignIn(loginRespModel.getUsername());
                            // Success means neither flag is -1. Only then are the "Bearer
                            // "-prefixed JWT, platform flag, auth code, plain and MD5 password,
                            // login name, nickname and user id saved.
                            if (loginRespModel.getIs_password() != -1 && loginRespModel.getIs_password_lastloginDate() != -1) {
                                Spf4RefreshUtils.putJwt(this, "Bearer " + loginRespModel.getJwt());
                                Spf4RefreshUtils.putIsNewPlf(this, loginRespModel.isIs_new_plf());//是否是新平台
                                // 存入用户名和authcode,以便未来发起请求的时候带在header里
                                Spf4RefreshUtils.setUsernameAndAuthCode(this, loginRespModel.getUsername(), loginRespModel.getAuthcode());
                                Spf4RefreshUtils.setPassWord(getApplicationContext(),
                                        passEditText.getText().toString());
                                Spf4RefreshUtils.setMD5PassWord(getApplicationContext(),
                                        MD5Utils.get32MD5Str(passEditText.getText().toString()));
                                Spf4RefreshUtils.setLogName(getApplicationContext(),
                                        usernameEditText.getText().toString());
                                Spf4RefreshUtils.putNickName(getApplicationContext(), loginRespModel.getNickname());
                                Spf4RefreshUtils.putUserId(getApplicationContext(), loginRespModel.getUserid());
                            }
                            //5次错误后1小时内不能登陆
                            if (loginRespModel.getIs_password_lastloginDate() == -1) {
                                new CustomBottomDialog.Builder(LoginAct2.this)
                                        .setType(2)
                                        .setTitle("您输入的密码错误已经超过5次，1个小时内无法尝试登录，您可以使用“忘记密码”功能找回密码")
                                        .setMind3Click("找回密码", R.color.text_3478F6, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int i) {
                                                // The recovery button dismisses the dialog and opens
                                                // password recovery with the typed username, like
                                                // the forget-password link.
                                                dialog.dismiss();
                                                Intent intent = new Intent(LoginAct2.this, ForgetPwdAct.class);
                                                intent.putExtra("phoneNum", usernameEditText.getText().toString());
                                                startActivity(intent);
                                                overridePendingTransition(R.anim.into_left, R.anim.out_left);
                                            }
                                        })
                                        .setBottomClick("关闭", R.color.gray, (dialog, which) -> dialog.dismiss())
                                        .show();
                            }
                            //用户名或者密码错误
                            if (loginRespModel.getIs_password() == -1) {
                                new CustomBottomDialog.Builder(LoginAct2.this)
                                        .setType(1)
                                        .setMind2Click("您输入的账户或密码不正确", R.color.gray_black, null)
                                        .setBottomClick("关闭", R.color.black, (dialog, which) -> dialog.dismiss())
                                        .show();
                            }
                            //登录成功
                            if (loginRespModel.getIs_password() != -1 && loginRespModel.getIs_password_lastloginDate() != -1) {
                                Intent intentLogin;
                                if (Spf4RefreshUtils.isNewPlf(LoginAct2.this)) {//新平台
                                    intentLogin = new Intent(this, PrepareDataNewAct.class);
                                } else {//老平台
                                    intentLogin = new Intent(this, PrepareDataAct.class);
                                }
                                // Forwards the caller's target-screen extra only when it is
                                // non-empty, so the preparation screen can continue to it.
                                if (!StringUtils.isEmpty(getIntent().getStringExtra("intentActivity"))) {
                                    intentLogin.putExtra("intentActivity", getIntent().getStringExtra("intentActivity"));
                                }
                                startActivity(intentLogin);
                                overridePendingTransition(R.anim.into_left, R.anim.out_left);
                            }
                        }, throwable -> {
                            // On any transport or parse error, the dialog is hidden and the quit
                            // tables and both preference stores are wiped. This happens before the
                            // error handler runs, so no session data from an earlier login
                            // remains.
                            dialog.dismiss();
                            DBHelper dbHelper = DBHelper.getInstance(getApplicationContext());
                            dbHelper.cleanTableData4Quit();
                            Spf4RefreshUtils.clearAll(getApplicationContext());
                            SpfUtils.cleanAll(getApplicationContext());
                            ApiException4Hrb.exceptionHandler(this, throwable);
                        }
                );

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dialog is always non-null here, because init creates it during onCreate.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void backOnClick() {
        // Leaving this screen resets the platform flag to true before returning to MainActivity,
        // discarding the choice made here.
        SpfUpdateUtils.putIsYunXiao(this, true);
        goToActivity(MainActivity.class);
        super.backOnClick();
    }

    //监听手机物理按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key repeats backOnClick's reset and navigation, finishes this activity
        // and returns true to consume the key; other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SpfUpdateUtils.putIsYunXiao(this, true);
            goToActivity(MainActivity.class);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * A static class holding only a weak reference, so messages still queued do not keep a
     * destroyed activity in memory.
     */
    static class MyHandler extends Handler {
        private final WeakReference<LoginAct2> mActivity;

        MyHandler(LoginAct2 activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoginAct2 activity = mActivity.get();
            // If the activity has already been collected, the message is dropped and no login or
            // data wipe follows.
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

}
