/*
 * Shows a contact's profile and lets the user chat with or phone that contact. onCreate reads
 * avatar, names, duties, school and id from the intent extras, fills the views through setData,
 * then asks the remote user-details service for the phone number and tags. The chat button opens
 * ChatActivity when the Easemob chat manager is connected; otherwise it logs in with stored
 * credentials. On error code -1005 it asks the app server to update the Easemob password and then
 * logs in again. The call button checks phoneNum, shows a bottom dialog and starts a call intent
 * once CALL_PHONE is granted.
 */
package com.rennomex.yunxiao.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.ObjectUtils;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.RoundImageView;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 联系人资料界面
 */
public class ProfileAct extends BaseActivity {

    @Bind(R.id.avatar_profile_act)
    RoundImageView avatarProfileAct;

    @Bind(R.id.name_profile_act)
    TextView nameProfileAct;

    @Bind(R.id.duties_profile_act)
    TextView dutiesProfileAct;

    @Bind(R.id.username_profile_act)
    TextView usernameProfileAct;

    @Bind(R.id.schoolname_profiel_act)
    TextView schoolnameProfielAct;

    @Bind(R.id.tags_profile_act)
    TextView tagsProfileAct;

    @Bind(R.id.send_bt_profile_act)
    Button sendBtProfileAct;

    @Bind(R.id.call_bt_profile_act)
    Button callBtProfileAct;

    /**
     * All six values come from intent extras and are null when an extra is absent; userId goes to
     * the details service, while username is passed as the chat's "userId" extra.
     */
    private String facePath, username, userNick, duties, schoolName, userId;

    /**
     * Stays null until the user-details request succeeds, so a tap on the call button before then
     * fails checkPhone and shows the invalid-number toast.
     */
    private String phoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Must run before the listeners and setData below, because the @Bind fields are null until
        // bind assigns them.
        ButterKnife.bind(this);

        facePath = getIntent().getStringExtra("avatar");
        username = getIntent().getStringExtra("username");
        schoolName = getIntent().getStringExtra("schoolName");
        duties = getIntent().getStringExtra("duties");
        userNick = getIntent().getStringExtra("userNick");
        userId = getIntent().getStringExtra("userId");
        setTitle("联系人资料");
        // 注册发送按钮点击聊天监听
        sendBtProfileAct.setOnClickListener(v -> sendEM());

        // Both buttons are live right away, before the details request below has returned.
        callBtProfileAct.setOnClickListener(v -> CallPhone());

        setData();

        // The request runs on the io scheduler and delivers on the main thread so the views can be
        // updated; errors are ignored, leaving phoneNum null and the tags view unchanged.
        YxService4Hrb.createYxService4Yx().getUserDetails(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(userDetailsRespModel -> {
                    // Overwritten on each successful response; only this callback sets it.
                    phoneNum = userDetailsRespModel.getUserPhone();
                    if (userDetailsRespModel.getTag() != null && userDetailsRespModel.getTag().size() > 0) {
                        String tags = userDetailsRespModel.getTag().toString();
                        // A list's toString gives bracketed, comma-separated text; substring drops
                        // the brackets and commas become spaces. For a list of "math" and "art",
                        // "[math, art]" becomes "math, art" and then "math  art", with two spaces
                        // because the space after each comma stays.
                        tagsProfileAct.setText(tags.substring(1, tags.length() - 1).replaceAll(",", " "));
                    }
                }, throwable -> {

                });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissions and grantResults are parallel arrays; each denied entry of a known kind
        // shows its own toast, so two denials show two toasts. A grant does nothing here, so the
        // user must press the call button again.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                if (permissions[i].equals(Manifest.permission.CALL_PHONE)) {
                    ToastUtils.show(this, "请在设置中打开拨打电话权限");
                } else if (permissions[i].equals(Manifest.permission.CAMERA)) {
                    ToastUtils.show(this, "请在设置中打开相机权限");
                } else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ToastUtils.show(this, "请在设置中打开存储权限");
                }
            }
        }

    }

    /**
     * Rejects a missing or malformed number with a toast; otherwise builds the confirmation dialog
     * whose confirm button places the call.
     */
    private void CallPhone() {
        if (!checkPhone(phoneNum)) {
            ToastUtils.show(this, "此用户电话不正确");

        } else {
            // Inflated with no parent because the layout is installed as the dialog window's
            // content further down.
            LinearLayout layout = (LinearLayout) LayoutInflater.from(ProfileAct.this).inflate(R.layout.call_phonetell, null);
            LinearLayout lin = (LinearLayout) layout.findViewById(R.id.lin);
            // Normal and pressed states use the same white rounded drawable, so the background
            // does not change when pressed.
            Drawable normalDrawable = SelectorUtils.createRoundDrawable(this.getResources().getColor(R.color.white), 0, 30);
            Drawable pressedDrawable = SelectorUtils.createRoundDrawable(this.getResources().getColor(R.color.white), 0, 30);
            lin.setBackgroundDrawable(SelectorUtils.createSelector(normalDrawable, pressedDrawable, pressedDrawable));
            // Replaces the dialog field on each tap; the cancel listener below dismisses whichever
            // dialog the field holds at that moment.
            dialog = new android.app.AlertDialog.Builder(this).create();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setWindowAnimations(R.style.main_menu_animstyle);
            dialog.onWindowAttributesChanged(lp);
            window.setAttributes(lp);
            // The dialog is shown before its content is set; AlertDialog builds its own content
            // while showing, so setting the window's content afterwards puts the custom layout in
            // its place.
            dialog.show();
            // 获得屏幕的高和宽，并且把dialog,设定为跟屏幕一样宽
            WindowManager m = getWindowManager();
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            p.width = d.getWidth();
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setContentView(layout);
            Button quxiao = (Button) layout.findViewById(R.id.quxiao);
            Button queren = (Button) layout.findViewById(R.id.queren);
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView tell = (TextView) layout.findViewById(R.id.tell);
            // Shows the exact number the call intent will dial.
            tell.setText(phoneNum);
            //确定点击拨打
            queren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断拨打电话的权限
                    if (ActivityCompat.checkSelfPermission(ProfileAct.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Without the permission it only requests it and returns; the dialog stays
                        // open and the result goes to onRequestPermissionsResult.
                        ObjectUtils.IsONEPermission(ProfileAct.this, new String[]{Manifest.permission.CALL_PHONE});
                        return;
                    } else {
                        // Any failure to start the call, such as no handler for ACTION_CALL, is
                        // logged and ignored, so the user sees no message.
                        try {
                            //用intent启动拨打电话
                            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNum));
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.i("ProfileAct", "CCCCCCCCCCCCC" + e.toString());
                        }
                    }
                }
            });


        }
    }

    //跳转聊天
    private void sendEM() {
        // When connected, the chat opens at once and this screen finishes so back does not return
        // to it; when disconnected, a blocking loading dialog covers the login attempt.
        if (EMChatManager.getInstance().isConnected()) {
            startActivity(new Intent(getApplicationContext(), ChatActivity.class)
                    .putExtra("faceImg", facePath).putExtra("userId", username).putExtra("title", userNick));
            finish();
        } else {
            // This dialog stays up until the success path or a failure path of EMChatLogin or the
            // password update dismisses it.
            loadingDialog = new LoadingDialog(ProfileAct.this, "聊天服务已断开,正在连接中....");
            loadingDialog.show();
            EMChatLogin();
        }
    }
    private LoadingDialog loadingDialog;
    private Dialog dialog;


    /**
     * Shows the intent values as they are; a null extra leaves its TextView empty.
     */
    private void setData() {
        ImageUtils.showFaceDefaultImg(facePath, avatarProfileAct);
        usernameProfileAct.setText(username);
        nameProfileAct.setText(userNick);
        dutiesProfileAct.setText(duties);
        schoolnameProfielAct.setText(schoolName);
    }

    /*
    * 判断电话号码是否规范
    * */
    public static boolean checkPhone(String phone) {
        // Valid only for exactly 11 characters, all digits 0-9: eleven digits pass, while ten
        // digits, a leading "+" or a dash fail. Empty input is rejected by StringUtils.isEmpty
        // before the regex runs.
        boolean valid = false;
        if (!StringUtils.isEmpty(phone)) {
            boolean result = phone.matches("[0-9]+");
            if (result && phone.length() == 11) {
                valid = true;
            }
        }
        return valid;
    }

    //登录环信
    private void EMChatLogin() {
        // Logs in with the username and MD5 password kept by Spf4RefreshUtils; both callbacks move
        // their UI work onto the main thread with runOnUiThread.
        EMChatManager.getInstance().login(Spf4RefreshUtils.getUsername(ProfileAct.this),
                Spf4RefreshUtils.getMD5PassWord(ProfileAct.this),
                new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Marks chat as logged in and copies the credentials just used
                                // into MyApplication before opening the chat, which uses the same
                                // extras as sendEM.
                                Spf4RefreshUtils.putEMChatLogged(ProfileAct.this, true);
                                // 更新MyApplication中的用户名和密码
                                MyApplication.getInstance().setUserName(Spf4RefreshUtils.getUsername(ProfileAct.this));
                                MyApplication.getInstance().setPassword(Spf4RefreshUtils.getMD5PassWord(ProfileAct.this));
                                loadingDialog.dismiss();
                                startActivity(new Intent(getApplicationContext(), ChatActivity.class)
                                        .putExtra("faceImg", facePath).putExtra("userId", username).putExtra("title", userNick));
                                ProfileAct.this.finish();
                            }
                        });
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }

                    @Override
                    public void onError(final int code, final String message) {
                        // The logged-in flag is cleared before either branch, including the
                        // password-update retry.
                        Spf4RefreshUtils.putEMChatLogged(ProfileAct.this, false);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Error code -1005 leaves the loading dialog showing and goes to
                                // the password update, which calls EMChatLogin again on success;
                                // any other code shows the failure message and dismisses the
                                // dialog.
                                if (code == -1005) {
                                    Net4UpdPassword2Easemob();
                                } else {
                                    Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT).show();
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                    }
                });
    }

    //更新环信密码
    private void Net4UpdPassword2Easemob() {
        // The serviceId selects the server operation; the username and authCode come from stored
        // preferences.
        Map<String, Object> map = new HashMap<>();
        map.put("serviceId", "UserService$$UpdPwdEasemob$$V01");
        map.put("username", Spf4RefreshUtils.getUsername(getApplicationContext()));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(getApplicationContext()));
        new NetConnection(getApplicationContext(), new NetConnection.SuccessCallback() {
            @Override
            public void onSuccess(JSONArray data) {
                try {
                    // Expects the first array element to be an object with a boolean "success"
                    // and, on failure, a "msg" string to show.
                    JSONObject object = data.getJSONObject(0);
                    boolean isSuccess = object.getBoolean("success");
                    if (isSuccess) {
                        EMChatLogin();
                    } else {
                        ToastUtils.show(getApplicationContext(), object.getString("msg"));
                        loadingDialog.dismiss();
                    }
                } catch (JSONException e) {
                    // A malformed reply still dismisses the loading dialog so the screen is not
                    // left blocked.
                    e.printStackTrace();
                    loadingDialog.dismiss();
                }
            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String msg) {
                ToastUtils.show(getApplicationContext(), msg);
                loadingDialog.dismiss();
            }
        }, map);
    }
}
