/*
 * Screen for editing the user's nickname. initView fills the field from the "name" intent extra. A
 * text watcher caps the input at mMaxLenth characters and enables the right title-bar button only
 * while the field is non-empty. rightOnClick validates the trimmed text and, if a network is
 * available, calls net4UpdateUserNick with a loading dialog shown. On success the nickname is
 * saved to preferences and returned in the "name" extra with RESULT_OK. The back key also finishes
 * with RESULT_OK, carrying whatever usernick holds at that moment.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改姓名
 *
 */
public class MyNameAct extends BaseActivity implements View.OnClickListener {
    private EditText my_nameEditText;
    Button btn_clean_search;
    private CurrentUserDao currentUserDao;
    private String name;
    private String titlename;
    Intent intent;
    /**
     * Trimmed value taken in rightOnClick. It is read by the success callback and by onKeyDown.
     */
    String usernick;
    /**
     * Set to 15 in initView. afterTextChanged cuts the text back to this many characters.
     */
    int mMaxLenth;
    String authCode;
    private String username;
    LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_name);
    }

    @Override
    protected void initView() {
        intent = this.getIntent();
        username = Spf4RefreshUtils.getUsername(getApplicationContext());
        authCode = Spf4RefreshUtils.getAuthCode(getApplicationContext());
        name = intent.getStringExtra("name");
        titlename = intent.getStringExtra("titlename");
        currentUserDao = new CurrentUserDao(getApplicationContext());
        my_nameEditText = (EditText) findViewById(R.id.my_name);
        my_nameEditText.setText(name);
        // The ternary avoids calling length() on a null extra. setText(null) leaves the field
        // empty, so position 0 is valid.
        my_nameEditText.setSelection(name == null ? 0 : name.length());
        mMaxLenth = 15;// 控制输入的最大长度
        // 清除内容
        btn_clean_search = (Button) findViewById(R.id.btn_clean_search);
        btn_clean_search.setOnClickListener(this);
        setTitle(intent.getStringExtra("titlename"));
        setbtn_rightTxtRes(R.string.baocun);

        my_nameEditText.addTextChangedListener(new TextWatcher() {
            // Holds the field's length as recorded by onTextChanged, so that afterTextChanged can
            // compare it with mMaxLenth.
            private int cou = 0;

            int selectionEnd = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                cou = before + count;

                // Forces the cursor to the end after every change. The getSelectionEnd call in
                // afterTextChanged therefore returns the full length.
                my_nameEditText.setSelection(my_nameEditText.length());
                cou = my_nameEditText.length();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // With empty text the save button is disabled and its label is made transparent.
                // Any character re-enables it and paints it black.
                if (s.length() == 0) {
                    setRightClickable(false);
                    getbtn_right_txt().setTextColor(
                            getResources().getColor(R.color.transparent));
                } else {

                    setRightClickable(true);
                    getbtn_right_txt().setTextColor(
                            getResources().getColor(R.color.black_0));
                    // Example: pasting text that makes 20 characters leaves the cursor at 20, so
                    // delete(15, 20) removes the excess. setText then re-runs this watcher with a
                    // length of 15, which is within the limit.
                    if (cou > mMaxLenth) {
                        Toast.makeText(MyNameAct.this, "你输入的字数已经超过了限制！",
                                Toast.LENGTH_SHORT).show();
                        selectionEnd = my_nameEditText.getSelectionEnd();
                        s.delete(mMaxLenth, selectionEnd);
                        my_nameEditText.setText(s.toString());
                    }
                }
            }
        });
    }

    @Override
    protected void rightOnClick() {
        usernick = my_nameEditText.getText().toString().trim();

        // Input made only of spaces trims to "" and is rejected here.
        if (usernick.length() <= 0) {
            ToastUtils.show(MyNameAct.this, "姓名在1-15个汉字");

        } else {
            // Allows only ASCII letters, digits, underscore and CJK ideographs U+4E00 to U+9FA5.
            // For example "张三_01" passes, while "张 三" fails on its inner space.
            if (!usernick.matches("[a-zA-Z0-9_\u4e00-\u9fa5]*")) {

                ToastUtils.show(MyNameAct.this, "不能包含非法字符");
            } else {


                // The loading dialog is dismissed in the request callbacks of
                // net4UpdateUserNick, or at once when offline.
                dialog = new LoadingDialog(this, getResources().getString(R.string.uploading_data));
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                // The dialog is shown before the network check, which is why the offline branch
                // has to dismiss it.
                if (Network.isNetwork(this)) {
                    net4UpdateUserNick();
                } else {
                    dialog.dismiss();
                    ToastUtils.show(this, getResources().getString(R.string.network_fail));
                }



            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // 清除内容
            case R.id.btn_clean_search:

                // Clearing the text fires afterTextChanged with length 0, which disables the save
                // button.
                my_nameEditText.getText().clear();
                break;

            default:
                break;
        }
    }


    // 修改用户昵称
    private void net4UpdateUserNick() {
        String nickname = my_nameEditText.getText().toString().trim();
        YxService4Hrb.createYxService4Yx().updateUserNick(nickname)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultMessageEntity -> {
                    // On success the dialog is closed, the nickname is stored in preferences, and
                    // RESULT_OK is set with "name" before finishing. The server's message is then
                    // shown as a toast.
                    dialog.dismiss();
                    Spf4RefreshUtils.putNickName(MyNameAct.this, usernick);
                    setResult(RESULT_OK, getIntent().putExtra("name", usernick));
                    MyNameAct.this.finish();
                    ToastUtils.show(MyNameAct.this,
                            resultMessageEntity.getMessage());
                }, throwable -> {
                    // On failure the screen stays open. The error is passed to
                    // ApiException4Hrb.exceptionHandler for display.
                    dialog.dismiss();
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });



    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always returns RESULT_OK with usernick, which stays null unless save was pressed on
        // this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK, getIntent().putExtra("name", usernick));
            MyNameAct.this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
