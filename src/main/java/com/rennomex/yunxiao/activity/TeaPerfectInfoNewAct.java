/*
 * Collects a teacher's real name and remarks for a school passed in through the intent, checks
 * them, and sends them through the API on an IO thread, then handles the reply on the main thread.
 * The isFromMy extra chooses between two flows. In the first, a stored nickname may be filled in
 * and locked, and success finishes with result 1004 and marks "ToLoginPage". In the second,
 * success opens TeaPerfectSucessAct with request 1003, and onActivityResult passes its 1004 result
 * back up. initView fills the fields that the click and result handlers later read.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2Activity;
import com.rennomex.yunxiao.model.TeacherInfoModel;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.CustomBottomDialog;
import com.rennomex.yunxiao.view.LoadingDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeaPerfectInfoNewAct extends Base2Activity {

    @Bind(R.id.tv_school_name)
    TextView tvSchoolName;
    @Bind(R.id.edt_real_name)
    EditText edtRealName;
    @Bind(R.id.iv_clear_name)
    ImageButton ivClearName;
    @Bind(R.id.edt_remarks_info)
    EditText edtRemarksInfo;
    private LoadingDialog mLoadingDialog;
    private YxApi4Hrb ywApi;
    /**
     * Taken from the intent in initView and copied into the submitted model unchanged.
     */
    private String schoolId;
    /**
     * Sets the title, the right-button behaviour and which success path runs.
     */
    private boolean isFromMy;
    /**
     * True only in the isFromMy flow when a non-blank nickname is stored; the submit check relies
     * on it.
     */
    private boolean hasOldName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_perfect_info_new);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        mLoadingDialog = new LoadingDialog(this,
                getString(R.string.uploading_data),
                R.style.loadingDialogStyle);
        ywApi = YxService4Hrb.createYxService4Yw();

        isFromMy = getIntent().getBooleanExtra("isFromMy", false);
        String schoolName = getIntent().getStringExtra("schoolName");
        schoolId = getIntent().getStringExtra("schoolId");

        // String.valueOf shows the text "null" when the schoolName extra is missing, instead of
        // throwing.
        tvSchoolName.setText(String.valueOf(schoolName));
        if (isFromMy) {
            setTitle("申请学校");
            setbtn_rightTxtRes("取消申请");
            // A stored nickname is filled in, and the field is disabled with its clear button
            // hidden, so it cannot be edited.
            if (!StringUtils.isBlank(Spf4RefreshUtils.getNickName(this))) {
                hasOldName = true;
                edtRealName.setText(Spf4RefreshUtils.getNickName(this));
                ivClearName.setVisibility(View.INVISIBLE);
                edtRealName.setEnabled(false);
            }
        } else {
            setTitle("完善信息");
            setbtn_rightTxtResWhite("取消申请");
        }

        // The watcher is added after the prefill setText, so that prefill does not fire it and the
        // clear button stays hidden.
        edtRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the field holds at least one character.
                if (s.length() > 0) {
                    ivClearName.setVisibility(View.VISIBLE);
                } else {
                    ivClearName.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void rightOnClick() {
        super.rightOnClick();
        // Outside the isFromMy flow, only the base class's right-button handling runs.
        if (isFromMy) {
            Intent intent = new Intent();
            intent.putExtra("marks", "ToLoginPage");
            // Gives the same result as a successful association, so the caller treats cancelling
            // and success alike.
            setResult(1004, intent);
            finish();
        }
    }

    @OnClick({R.id.iv_clear_name, R.id.btn_submit_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_name:
                ivClearName.setVisibility(View.INVISIBLE);
                edtRealName.setText("");
                break;
            case R.id.btn_submit_info:
                String realName = edtRealName.getText().toString();
                // a stored nickname passes the length check even when it has a single character
                if (hasOldName) {
                    realName += " ";
                }
                // Example: a typed "张" has length 1 and is rejected, while a stored nickname "张"
                // becomes "张 " with length 2 and passes. The trim before sending removes the
                // padding.
                if (StringUtils.isBlank(realName) || realName.length() <= 1) {
                    new CustomBottomDialog.Builder(this)
                            .setType(1)
                            .setMind2Click("请完善申请信息", R.color.gray_black, null
                            )
                            .setBottomClick("知道了", R.color.black, (dialog, which) ->
                                    dialog.dismiss())
                            .show();
                    return;
                }
                // When there is no network, the user only sees a toast; no dialog is shown and no
                // request is sent.
                if (NetworkUtils.isNetwork(getApplication())) {
                    mLoadingDialog.show();
                    TeacherInfoModel teacherInfoModel = new TeacherInfoModel();
                    teacherInfoModel.setRemarks(edtRemarksInfo.getText().toString());
                    teacherInfoModel.setTeachername(realName.trim());
                    teacherInfoModel.setSchoolId(schoolId);

                    // The subscription runs on the IO scheduler and delivers to the main thread,
                    // so both callbacks can touch views and the dialog directly.
                    ywApi.putAppNewTeaInfo(teacherInfoModel)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(stringResult -> {
                                mLoadingDialog.dismiss();
                                // The saved trimmed name becomes the nickname that a later
                                // isFromMy visit fills in and locks.
                                Spf4RefreshUtils.putNickName(this, teacherInfoModel.getTeachername());
                                if (isFromMy) {
                                    ToastUtils.show(this, "关联成功", Toast.LENGTH_LONG);
                                    Intent intent = new Intent();
                                    intent.putExtra("marks", "ToLoginPage");
                                    setResult(1004, intent);
                                    finish();
                                } else {
                                    startActivityForResult(new Intent(this, TeaPerfectSucessAct.class), 1003);
                                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                                }
                            }, throwable -> {
                                // The loading dialog is dismissed on the error path too, so it
                                // cannot stay on screen after a failure.
                                mLoadingDialog.dismiss();
                                ApiException4Hrb.exceptionHandlerNew(this, throwable);
                            });
                } else {
                    ToastUtils.show(getApplicationContext(), getString(R.string.network_fail));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // String.valueOf turns a missing "marks" extra into "null", so the equals check simply
        // fails. A 1004 "ToLoginPage" result from the success screen makes this activity finish
        // with the same result, passing it to its own caller.
        if (requestCode == 1003 && resultCode == 1004
                && String.valueOf(data.getStringExtra("marks")).equals("ToLoginPage")) {
            Intent intent = new Intent();
            intent.putExtra("marks", "ToLoginPage");
            setResult(1004, intent);
            finish();
        }
    }
}
