/*
 * Dialog-styled activity whose mode depends on the "titlename" extra. When it equals "姓名", the
 * screen edits the real name: input is capped at 6 characters and checked by rightOnClick before
 * postRealname is sent. Otherwise it edits an ID card number: input is capped at 18 characters and
 * sent through postupidcard with no local check. Both prefill from the "name" or "shenfen" extra,
 * which default to "". The save button's label and handler are set to match the mode. Cancel
 * simply finishes.
 */
package com.rennomex.yunxiao.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.beannew.NewRealNameReqModel;
import com.rennomex.yunxiao.db.beannew.NewShenfenReqModel;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.CustomBottomDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改昵称
 *
 */
public class MyNameNewAct extends Activity {

    private EditText et_my;

    private CurrentUserDao currentUserDao;
    private String name;
    private Button bt_cal, bt_save;
    private String titlename;
    Intent intent;
    String usernick;
    int mMaxLenth;
    String authCode;
    private String username;
    String shenfen;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the window background with an empty BitmapDrawable, so only the layout's own
        // content is drawn.
        this.getWindow().setBackgroundDrawable(new BitmapDrawable());
        setContentView(R.layout.my_namenew);


        WindowManager m = this.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = this.getWindow().getAttributes();  //获取对话框当前的参数值
        p.gravity = Gravity.CENTER;
        // Example: a 1920×1080 display gives a window 1536 px high and 972 px wide, centred on
        // screen.
        p.height = (int) (d.getHeight() * 0.8);   //高度设置为屏幕的0.8
        p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
        this.getWindow().setAttributes(p);
        // This class extends Activity directly, so onCreate calls initView itself once the window
        // is sized.
        initView();
    }


    protected void initView() {
        intent = this.getIntent();
        username = Spf4RefreshUtils.getUsername(getApplicationContext());
        authCode = Spf4RefreshUtils.getAuthCode(getApplicationContext());
        // Null extras become "", so the later length() calls cannot throw.
        name = intent.getStringExtra("name") == null ? "" : intent.getStringExtra("name");
        shenfen = intent.getStringExtra("shenfen") == null ? "" : intent.getStringExtra("shenfen");
        titlename = intent.getStringExtra("titlename");
        currentUserDao = new CurrentUserDao(getApplicationContext());
        et_my = (EditText) findViewById(R.id.et_my);
        bt_cal = (Button) findViewById(R.id.my_but_dialog_cancel);
        bt_save = (Button) findViewById(R.id.my_but_dialog_ok);

        // Only a titlename exactly equal to "姓名" selects name mode. Any other value selects ID
        // card mode.
        if (StringUtils.isEquals("姓名", titlename)) {

            // The 6-character filter matches the 2–6 range checked in rightOnClick.
            InputFilter filter = new InputFilter.LengthFilter(6);
            et_my.setFilters(new InputFilter[]{filter});
            if (StringUtils.isEmpty(name)) {

                et_my.setHint("请输入真实姓名");


            } else {
                et_my.setText(name);

            }
            et_my.requestFocus();
            try {
                // setText passes through the length filter. A preset name of 8 characters is
                // therefore cut to 6, and setSelection(8) throws IndexOutOfBoundsException, which
                // the catch absorbs. The if/else below repeats the same selection.
                et_my.setSelection(StringUtils.isEquals(name, "") ? 0 : name
                        .length());
                if (name.length() > 0) {
                    et_my.setSelection(name.length());
                } else {
                    et_my.setSelection(0);

                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            bt_save.setText("保存");
            bt_save.setOnClickListener(v -> rightOnClick());

        } else {
            // 18 characters is the only constraint on the ID number. Submission applies no format
            // or network check.
            InputFilter filter = new InputFilter.LengthFilter(18);
            et_my.setFilters(new InputFilter[]{filter});
            if (StringUtils.isEmpty(shenfen)) {

                et_my.setHint("请输入身份证号码");

            } else {
                et_my.setText(shenfen);

            }
            et_my.requestFocus();
            try {
                et_my.setSelection(StringUtils.isEquals(shenfen, "") ? 0 : shenfen
                        .length());
                if (shenfen.length() > 0) {
                    et_my.setSelection(shenfen.length());
                } else {
                    et_my.setSelection(0);

                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            bt_save.setText("提交验证");
            // Tapping submit goes straight to the request.
            bt_save.setOnClickListener(v -> net4Updateshenfenzheng());

        }


        bt_cal.setOnClickListener(v -> finish());
    }

    protected void rightOnClick() {
        usernick = et_my.getText().toString().trim();

        // Accepts 2 to 6 characters after trimming. For example, "李" is rejected for being too
        // short.
        if (usernick.length() <= 1 || usernick.length() >= 7) {
            int mycol = R.color.msg_tab_grey;
            new CustomBottomDialog.Builder(this)
                    .setType(1)
                    .setMind2Click("姓名在2-6个汉字", mycol,
                            null)
                    .setBottomClick("关闭", R.color.col_4397F5,
                            (dialog, which) -> dialog.dismiss()).show();

        } else {
            if (!usernick.matches("[a-zA-Z0-9_\u4e00-\u9fa5]*")) {

                ToastUtils.show(MyNameNewAct.this, "不能包含非法字符");
            } else {


                // Unlike the nickname screen, no loading dialog is shown while this request runs.
                if (Network.isNetwork(this)) {
                    net4UpdateUserNick();
                } else {
                    ToastUtils.show(this, getResources().getString(R.string.network_fail));
                }


            }
        }
    }


    private void net4Updateshenfenzheng() {

        NewShenfenReqModel newShenfenReqModel = new NewShenfenReqModel();
        newShenfenReqModel.setIdCard(et_my.getText().toString().trim());

        // shenfen is updated to the submitted value before the server replies.
        shenfen = et_my.getText().toString().trim();


        YxService4Hrb.createYxService4Yx().postupidcard(newShenfenReqModel)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultMessageEntity -> {
                    // Status 1 means success: a toast is shown and the screen finishes. Any other
                    // status shows a dialog whose close button also finishes the screen. Errors go
                    // to exceptionHandler and leave the screen open.
                    if (resultMessageEntity.getStatus() == 1) {
                        ToastUtils.show(MyNameNewAct.this, "修改成功");

                        this.finish();
                    } else {
                        new CustomBottomDialog.Builder(this)
                                .setType(1)
                                .setMind2Click("您所输入的身份证号码信息不可用", R.color.msg_tab_grey, null)
                                .setBottomClick("关闭", R.color.col_4397F5, (dialog, which) -> {
                                    dialog.dismiss();
                                    this.finish();
                                })
                                .show();

                    }
                }, throwable -> ApiException4Hrb.exceptionHandler(MyNameNewAct.this, throwable));


    }


    // 修改真实姓名
    private void net4UpdateUserNick() {

        NewRealNameReqModel newRealNameReqModel = new NewRealNameReqModel();
        newRealNameReqModel.setUsername(et_my.getText().toString().trim());

        usernick = et_my.getText().toString().trim();


        YxService4Hrb.createYxService4Yx().postRealname(newRealNameReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respModel1 -> {
                    // Only status 1 stores the name and sets result code 101 with "name". Either
                    // way the activity finishes, and a failed status returns Android's default
                    // result.
                    if (respModel1.getStatus() == 1) {
                        Spf4RefreshUtils.putNickName(MyNameNewAct.this,
                                usernick);
                        setResult(101,
                                getIntent().putExtra("name", usernick));
                        ToastUtils.show(this, "修改成功");
                    } else {
                        ToastUtils.show(this, "修改失败");
                    }
                    MyNameNewAct.this.finish();
                }, throwable -> ApiException4Hrb.exceptionHandler(MyNameNewAct.this, throwable));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
