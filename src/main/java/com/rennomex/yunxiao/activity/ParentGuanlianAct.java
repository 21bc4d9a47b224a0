/*
 * Collects a parent's name, a child's id, a class and a parent identity, then posts them as a
 * NewGInfoReqModel to link the parent to the child. Class and identity come from
 * SelectAssociationIdentity, opened with request 1003 and read back in onActivityResult by
 * resultType, which also stores the matching ids. Every text change and picker result calls
 * checkParams, which checks the submit CheckBox only when all four fields are filled. The isFromMy
 * extra switches the title, the right-button dialog and whether back reopens RelationSchoolAct.
 * The request runs through RxJava, and onDestroy unsubscribes its Subscription.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2Activity;
import com.rennomex.yunxiao.model.NewGInfoReqModel;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ParentGuanlianAct extends Base2Activity {

    @Bind(R.id.ed_parent_name)
    EditText edParentName;
    @Bind(R.id.ed_child_id)
    EditText edChildId;
    @Bind(R.id.tv_child_class)
    TextView tvChildClass;
    @Bind(R.id.child_select_class)
    RelativeLayout childSelectClass;
    @Bind(R.id.tv_parent_identity)
    TextView tvParentIdentity;
    @Bind(R.id.parent_select_identity)
    RelativeLayout parentSelectIdentity;
    @Bind(R.id.bt_parent_submit)
    CheckBox btParentSubmit;

    /**
     * Filled from picker results; resultClassId and resultIdentyId stay empty strings until the
     * matching picker returns, and are sent as they are.
     */
    private String resultName = "";
    private String resultClassId = "";
    private String resultIdentyId = "";

    private boolean isFromMy = false;
    private String userType = "0";
    private String keyWords = "";
    private String schoolId;

    private LoadingDialog loadingDialog;


    private Intent mIntent;

    private YxApi4Hrb yxApi4Hrb;

    /**
     * Set only by Net4ParAss; null until a request has been made.
     */
    private Subscription subscription;

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the success or error handler from showing dialogs on a destroyed
        // activity.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_guanlian);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            // getStringExtra returns null for an absent extra, so these fields then hold null
            // instead of their initial values.
            keyWords = getIntent().getStringExtra("keyWords");
            userType = getIntent().getStringExtra("user_type");
            schoolId = getIntent().getStringExtra("schoolId");
            isFromMy = getIntent().getBooleanExtra("isFromMy", false);

        }

        // A new service proxy is made on each creation and reused for every submit of this
        // instance.
        yxApi4Hrb = YxService4Hrb.createYxService4Yx();

        loadingDialog = new LoadingDialog(this, getString(R.string.uploading_data));
        // The loading dialog stays up during the request; touching outside it does not close it.
        loadingDialog.setCanceledOnTouchOutside(false);
        // The name is prefilled from the stored nickname, so a user may only need to fill in the
        // other three fields.
        edParentName.setText(Spf4RefreshUtils.getNickName(this));
        // Coming from the personal page, this screen is an application that can be cancelled;
        // otherwise it is a step that can be skipped.
        if (isFromMy) {
            setTitle(R.string.shenqingguanlian);
            setbtn_rightTxtRes(R.string.quxiaoguanlian);
        } else {
            setTitle(R.string.my_wsxx);
            setbtn_rightTxtRes(R.string.my_tgws);
        }

        //输入的字符限制
        edParentName.addTextChangedListener(new MaxLengthWatcher(8, edParentName));
        // Limits are 8 characters for the name and 16 for the child id; the watchers also keep the
        // submit state current on every edit.
        edChildId.addTextChangedListener(new MaxLengthWatcher(16, edChildId));

    }

    @Override
    protected void backOnClick() {
        // When opened from the personal page, back reopens RelationSchoolAct with the same four
        // extras this screen received, so the previous search can be rebuilt.
        if (isFromMy) {
            Intent mIntent = new Intent(this, RelationSchoolAct.class);
            mIntent.putExtra("isFromMy", true);
            mIntent.putExtra("user_type", userType);
            mIntent.putExtra("schoolId", schoolId);
            mIntent.putExtra("keyWords", keyWords);
            startActivity(mIntent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors backOnClick so the hardware back key behaves like the title back button;
        // returning true keeps the default back handling from also running.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (isFromMy) {
                Intent mIntent = new Intent(this, RelationSchoolAct.class);
                mIntent.putExtra("isFromMy", true);
                mIntent.putExtra("user_type", userType);
                mIntent.putExtra("schoolId", schoolId);
                mIntent.putExtra("keyWords", keyWords);
                startActivity(mIntent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void rightOnClick() {
        super.rightOnClick();
        // From the personal page, confirming just closes this screen; in the other case the
        // confirm clears all other activities and opens MainActivity on tab 3.
        if (isFromMy) {
            new CustomDialog.Builder(this)
                    .setMessage("是否取消申请")
                    .setType(3)
                    .setNegativeButton("取消",
                            (dialog, which) -> dialog.dismiss())
                    .setPositiveButton("确定",
                            (dialog, which) -> {
                                finish();
                                dialog.dismiss();
                            }).show();
        } else {
            new CustomDialog.Builder(this)
                    .setMessage("您是否跳过完善，以后您可以通过 “我的” - “关联管理” 来完善信息")
                    .setNegativeButton("取消",
                            (dialog, which) -> dialog.dismiss())
                    .setPositiveButton("确定",
                            (dialog, which) -> {
                                MobclickAgent.onEvent(this, "jumpComplete");
                                MyApplication.getInstance().exitExceptCurrent();
                                Intent mIntent = new Intent(this, MainActivity.class);
                                mIntent.putExtra("currentTabIndex", 3);
                                mIntent.putExtra("signJunp", true);
                                startActivity(mIntent);
                                dialog.dismiss();
                            }).show();
        }
    }

    public boolean checkButton() {
        // All four texts must be non-empty after trimming; class and identity texts change only
        // through picker results, so both pickers must have returned once.
        return !StringUtils.isEmpty(edParentName.getText().toString().trim()) &&
                !StringUtils.isEmpty(edChildId.getText().toString().trim()) &&
                !StringUtils.isEmpty(tvChildClass.getText().toString().trim()) &&
                !StringUtils.isEmpty(tvParentIdentity.getText().toString().trim());
    }

    public void checkParams() {
        if (checkButton()) {
            btParentSubmit.setChecked(true);
        } else {
            btParentSubmit.setChecked(false);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers use request 1003, so resultType tells them apart: 1 fills the class, 2
        // fills the identity. Any other or missing type (default 0) changes neither, but
        // checkParams still runs.
        if (requestCode == 1003 && resultCode == 1004 && data != null) {  //回来的值
            resultName = data.getStringExtra("resultName");

            if (data.getIntExtra("resultType", 0) == 1) {
                tvChildClass.setText(resultName);
                resultClassId = data.getStringExtra("resultId");

            } else if (data.getIntExtra("resultType", 0) == 2) {
                tvParentIdentity.setText(resultName);
                resultIdentyId = data.getStringExtra("resultId");

            }

            checkParams();

        }
    }

    /**
     * Reached through the debounced listeners the view binder attaches; every case sends schoolId
     * so the picker can list entries for that school.
     */
    @OnClick({R.id.child_select_class, R.id.parent_select_identity, R.id.bt_parent_submit})
    public void onViewClicked(View view) {

        Intent intent = new Intent();
        intent.putExtra("schoolId", schoolId);

        switch (view.getId()) {

            case R.id.child_select_class:    //班级选择
                intent.putExtra("titlename", "选择班级");
                intent.putExtra("selectname", "请选择您要申请的班级信息");
                // type 1 opens the picker for classes; the identity case below sends type 2.
                intent.putExtra("type", 1);
                intent.setClass(this, SelectAssociationIdentity.class);
                startActivityForResult(intent, 1003);
                break;


            case R.id.parent_select_identity:    //家长身份选择
                intent.putExtra("titlename", "选择家长身份");
                intent.putExtra("selectname", "请选择您要申请的家长身份信息");
                intent.putExtra("type", 2);
                intent.setClass(this, SelectAssociationIdentity.class);
                startActivityForResult(intent, 1003);
                break;

            case R.id.bt_parent_submit:    //提交
                // Checked again here because the box state may be stale or toggled by the tap
                // itself; it is forced back to match the form.
                if (checkButton()) {
                    btParentSubmit.setChecked(true);
                    // Without a network only a toast is shown and no request is made.
                    if (Network.isNetwork(this)) {
                        if (this.isFromMy) {
                            MobclickAgent.onEvent(this, "associate_parent_application");

                        } else {
                            MobclickAgent.onEvent(this, "parentApplication");
                        }
                        Net4ParAss();
                    } else {
                        ToastUtils.show(this, getString(R.string.network_fail));
                    }
                } else {
                    btParentSubmit.setChecked(false);
                    ToastUtils.show(this, "请完善申请信息");
                }


                break;

        }
    }


    /**
     * An inner class so it can call checkParams and show toasts with the activity as context.
     */
    public class MaxLengthWatcher implements TextWatcher {
        private int maxLen = 0;
        private EditText editText = null;

        public MaxLengthWatcher(int maxLen, EditText editText) {
            this.maxLen = maxLen;
            this.editText = editText;
        }

        @Override
        public void afterTextChanged(Editable arg0) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the bound EditText instead of s; checkParams runs first, so the submit state
            // follows the text before any truncation.
            Editable editable = editText.getText();
            int len = editable.length();
            checkParams();

            // Example with maxLen 8: a 10-character paste becomes its first 8 characters; a cursor
            // that was at 10 is clamped to 8. setText calls this watcher again, but the new length
            // equals maxLen, so no second truncation happens.
            if (len > maxLen) {
                ToastUtils.show(ParentGuanlianAct.this, "内容不能超过" + maxLen
                        + "字");
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                // 截取新字符串
                String newStr = str.substring(0, maxLen);
                editText.setText(newStr);
                editable = editText.getText();

                // 新字符串的长度
                int newLen = editable.length();
                // 旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                // 设置新光标所在的位置
                Selection.setSelection(editable, selEndIndex);

            }
        }
    }

    /**
     * Sends the trimmed name and child id with the picked identity and class ids. The call runs on
     * an io thread and its result is handled on the main thread.
     */
    private void Net4ParAss(){
        loadingDialog.show();
        NewGInfoReqModel newGInfoReqModel = new NewGInfoReqModel();
        newGInfoReqModel.setGuardianName(edParentName.getText().toString().trim());
        newGInfoReqModel.setYunxiaoId(edChildId.getText().toString().trim());
        newGInfoReqModel.setGuardianStatus(resultIdentyId);
        newGInfoReqModel.setClassId(resultClassId);
        subscription = yxApi4Hrb.postAppNewGInfo(newGInfoReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response->{
                    // Both the success and error paths dismiss the loading dialog before doing
                    // anything else.
                    loadingDialog.dismiss();
                    // The success text differs only in the platform name chosen by
                    // SpfUpdateUtils.isYunXiao.
                    new CustomDialog.Builder(this)
                            .setMessage(SpfUpdateUtils.isYunXiao(this) ? "恭喜您已成功与孩子建立关联，快进入云校见证孩子的成长吧。" :
                                    "恭喜您已成功与孩子建立关联，快进入湘乡教育云平台见证孩子的成长吧。")
                            .setNegativeButton("",
                                    (dialog, which) -> dialog.dismiss())
                            .setPositiveButton("确定",
                                    (dialog, which) -> {
                                        // Clears the other activities, opens PrepareDataNewAct on
                                        // tab 3, then closes this one.
                                        MyApplication.getInstance().exitExceptCurrent();
                                        mIntent = new Intent(this, PrepareDataNewAct.class);
                                        mIntent.putExtra("currentTabIndex", 3);
                                        mIntent.putExtra("signJunp", true);
                                        startActivity(mIntent);
                                        finish();
                                        dialog.dismiss();
                                    }).show();
                },throwable -> {
                    loadingDialog.dismiss();
                    // Errors go to the shared handler; the form stays filled so the user can
                    // submit again.
                    ApiException4Hrb.exceptionHandler(this,throwable);
                });
    }

}
