/*
 * Collects a teacher's request to be linked to a school: a real name, a remark, and one or more
 * courses, each with classes. Courses come back from AddGunaLianInforAct through onActivityResult,
 * are merged into mDataList, shown by GuanLianAdapter, and copied into newTInfoReqModel by
 * setModelList. Every change to the text fields or the course list re-runs checkParams, so the
 * submit CheckBox shows whether the form is complete. Submitting posts the model on an IO thread
 * and handles the reply on the main thread. The isFromMy intent flag picks the title, the
 * right-button dialog and whether going back reopens RelationSchoolAct.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.rennomex.yunxiao.model.ClassInfoModel;
import com.rennomex.yunxiao.model.NewTInfoReqModel;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeacherGuanLianAct extends Base2Activity {
    @Bind(R.id.tea_real_name) EditText teaRealName;
    @Bind(R.id.tea_add_guanlian) TextView teaAddGuanlian;
    @Bind(R.id.tea_guanlian_list) GrapeListview teaGuanlianList;
    @Bind(R.id.tea_add_beizhu) EditText teaAddBeizhu;
    @Bind(R.id.submit_button) CheckBox submitButton;
    /**
     * Request body sent by Net4TeaAss; its course list is rebuilt by setModelList whenever
     * mDataList changes, while name, remark and school id are filled in just before sending.
     */
    private NewTInfoReqModel newTInfoReqModel = new NewTInfoReqModel();
    private Intent mIntent;
    /**
     * Holds one entry per course name, since onActivityResult merges classes into an existing
     * entry with the same getMessage instead of adding a second one.
     */
    private ArrayList<ClassInfoModel> mDataList = new ArrayList<ClassInfoModel>(); // 保存所有进行了设置的课程数据信息
    private GuanLianAdapter mAdapter;
    private LoadingDialog loadingDialog;
    private YxApi4Hrb yxApi4Hrb;
    private String schoolId; //New学校ID
    private boolean isFromMy = false; // 是否由我的中的完善信息单项切换过来
    /**
     * These defaults are replaced by whatever the launching intent holds, which is null for a
     * missing string extra.
     */
    private String userType = "0";
    private String keyWords = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_guan_lian);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            keyWords = getIntent().getStringExtra("keyWords");
            userType = getIntent().getStringExtra("user_type");
            schoolId = getIntent().getStringExtra("schoolId");
            isFromMy = getIntent().getBooleanExtra("isFromMy", false);
        }
        yxApi4Hrb = YxService4Hrb.createYxService4Yx();

        // The nickname is set before initWedgitView attaches the watchers, so this prefill neither
        // runs checkParams nor gets cut to 8 characters until the field is next edited.
        teaRealName.setText(Spf4RefreshUtils.getNickName(this));

        if (isFromMy) {
            setTitle(R.string.shenqingguanlian);
            setbtn_rightTxtRes(R.string.quxiaoguanlian);
        } else {
            setTitle(R.string.my_wsxx);
            setbtn_rightTxtRes(R.string.my_tgws);
        }

        initWedgitView();
    }

    private void initWedgitView() {
        loadingDialog = new LoadingDialog(this, getString(R.string.uploading_data));
        // The dialog blocks touches outside it while a submit is in flight and is dismissed in
        // both submit callbacks.
        loadingDialog.setCanceledOnTouchOutside(false);

        // Name is capped at 8 characters and remark at 200; each watcher also refreshes the submit
        // box on every edit.
        teaRealName.addTextChangedListener(new MaxLengthWatcher(8, teaRealName));
        teaAddBeizhu.addTextChangedListener(new MaxLengthWatcher(200, teaAddBeizhu));

        // The adapter is given the mDataList instance itself, so the list view follows mutations
        // of that list after notifyDataSetChanged; replacing the field with a new list would
        // disconnect it.
        mAdapter = new GuanLianAdapter(this, mDataList);
        teaGuanlianList.setAdapter(mAdapter);
    }

    @Override
    protected void backOnClick() {
        // Same navigation as the hardware back key: when opened from "My", RelationSchoolAct is
        // started again with the extras this screen received, then this screen closes.
        if (isFromMy) {
            Intent intent = new Intent(this, RelationSchoolAct.class);
            intent.putExtra("isFromMy", true);
            intent.putExtra("user_type", userType);
            intent.putExtra("schoolId", schoolId);
            intent.putExtra("keyWords", keyWords);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Only the back key is consumed here, returning true after finishing; every other key goes
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFromMy) {
                Intent intent = new Intent(this, RelationSchoolAct.class);
                intent.putExtra("isFromMy", true);
                intent.putExtra("user_type", userType);
                intent.putExtra("schoolId", schoolId);
                intent.putExtra("keyWords", keyWords);
                startActivity(intent);
            }
            finish();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void rightOnClick() {
        super.rightOnClick();

        if (isFromMy) {
            // In "My" mode confirming only closes this screen.
            new CustomDialog.Builder(this).setMessage("是否取消申请").setType(3).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).setPositiveButton("确定", (dialog, which) -> {
                finish();
                dialog.dismiss();
            }).show();
        } else {
            new CustomDialog.Builder(this).setMessage("您是否跳过完善，以后您可以通过 “我的” - “关联管理” 来完善信息").setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).setPositiveButton("确定", (dialog, which) -> {
                // Skipping closes every other activity, then opens MainActivity on tab index 3;
                // this activity itself is not finished here.
                MobclickAgent.onEvent(this, "jumpComplete");
                // 跳转到首页
                // 删除之前所有界面，因为都没有必要再存在了
                MyApplication.getInstance().exitExceptCurrent();

                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("currentTabIndex", 3);
                intent.putExtra("signJunp", true);
                startActivity(intent);
                dialog.dismiss();
            }).show();
        }
    }

    @OnClick({R.id.tea_add_guanlian,
            R.id.submit_button
    })
    public void onViewClicked(View view) {
        // Both cases are wired by the ButterKnife click binding on the two ids above.
        switch (view.getId()) {
            case R.id.tea_add_guanlian:// 添加关联信息
                mIntent = new Intent(this, AddGunaLianInforAct.class);
                mIntent.putExtra("schoolId", schoolId);
                // Request code 1001 is matched in onActivityResult together with result code 1002.
                startActivityForResult(mIntent, 1001);
                break;
            case R.id.submit_button:// 提交
                // Completeness is rechecked at click time. The checked state is set in both
                // branches because a CheckBox toggles itself on click, and this restores it to
                // match the form. With no network the box stays checked but nothing is sent.
                if (checkButton()) {
                    submitButton.setChecked(true);
                    if (Network.isNetwork(this)) {
                        if (isFromMy) {
                            MobclickAgent.onEvent(this, "associate_teacher_application");
                        } else {
                            MobclickAgent.onEvent(this, "teacherApplication");
                        }

                        Net4TeaAss();
                    } else {
                        ToastUtils.show(this, getString(R.string.network_fail));
                    }
                } else {
                    submitButton.setChecked(false);
                    ToastUtils.show(this, "请完善申请信息");
                }
                break;
            default:
                break;
        }
    }

    private void Net4TeaAss() {
        // Shown before the request, dismissed in both the success and the error callback.
        loadingDialog.show();

        // Name and remark are trimmed here; the course list was already set by setModelList, so
        // the body is complete once the school id is added.
        newTInfoReqModel.setTeacherName(teaRealName.getText().toString().trim());
        newTInfoReqModel.setRemarks(teaAddBeizhu.getText().toString().trim());
        newTInfoReqModel.setSchoolId(schoolId);
        // The request runs on the IO scheduler and the callbacks are observed on the main thread,
        // so they may touch dialogs and views.
        yxApi4Hrb.postAppNewTInfo(newTInfoReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(relationSchool -> {
                    loadingDialog.dismiss();
                    // The negative button has an empty label. Confirming closes all other
                    // activities, opens PrepareDataNewAct on tab 3 and finishes this screen.
                    new CustomDialog.Builder(this)
                            .setMessage("您的申请已成功提交，请等待管理员审核，您可在 “我的” - “关联管理” 中查询")
                            .setNegativeButton("", (dialog, which) -> dialog.dismiss())
                            .setPositiveButton("确定", (dialog, which) -> {
                                MyApplication.getInstance().exitExceptCurrent();
                                mIntent = new Intent(this, PrepareDataNewAct.class);
                                mIntent.putExtra("currentTabIndex", 3);
                                mIntent.putExtra("signJunp", true);
                                startActivity(mIntent);
                                finish();
                                dialog.dismiss();
                            }).show();
                }, throwable -> {
                    loadingDialog.dismiss();
                    // Errors are handed to the shared handler after the loading dialog closes, so
                    // the user can edit and submit again.
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

    /**
     * <p> 按钮可点击的判断 <p/>
     */
    public boolean checkButton() {
        // True only when both trimmed texts are non-empty and at least one course was added; for
        // example a name of only spaces trims to empty, so the result is false.
        return !StringUtils.isEmpty(teaRealName.getText().toString().trim()) && !StringUtils.isEmpty(teaAddBeizhu.getText().toString().trim()) && mDataList != null && mDataList.size() != 0;
    }

    /**
     * 控制提交按钮是否可用
     */
    public void checkParams() {
        // Keeps the submit box's checked state equal to checkButton, used as a visual "ready" flag
        // rather than to block clicks.
        if (checkButton()) {
            submitButton.setChecked(true);
        } else {
            submitButton.setChecked(false);
        }
    }

    /**
     * 限制输入框字数并且检查参数
     */
    public class MaxLengthWatcher implements TextWatcher {
        /**
         * Limit and field are fixed per watcher; one instance is created for each EditText.
         */
        private int maxLen = 0;
        private EditText editText = null;

        public MaxLengthWatcher(int maxLen, EditText editText) {
            this.maxLen = maxLen;
            this.editText = editText;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
            // Reads the watched field's whole text rather than the changed range, so the length
            // check covers pasted text too.
            Editable editable = editText.getText();
            int len = editable.length();
            // Runs before any truncation and again when the truncating setText below fires this
            // watcher once more.
            checkParams();// 检查参数并控制按钮是否可用

            // Example with maxLen 8: pasting until the field holds 10 characters shows the toast
            // and keeps the first 8. The setText re-enters this method with length 8, so no second
            // cut happens. A cursor that was at 10 is clamped to 8.
            if (len > maxLen) {
                ToastUtils.show(TeacherGuanLianAct.this, "内容不能超过" + maxLen + "字");
                int selEndIndex = Selection.getSelectionEnd(editable);
                String text = editable.toString();
                // 截取新字符串
                String newStr = text.substring(0, maxLen);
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
     * 添加课程关联信息的适配器
     */
    private class GuanLianAdapter extends MyAdapter<ClassInfoModel> {
        /**
         * These view fields are overwritten on every onInitView call, so the delete listener
         * relies on the captured position instead of them.
         */
        TextView teaCourseName;
        TextView teaCourseDelete;
        TextView teaClassName;

        public GuanLianAdapter(Context context, List<ClassInfoModel> list) {
            super(context, list);
        }

        @Override
        public int getContentView() {
            return R.layout.teacher_guanlian_item;
        }

        @Override
        public void onInitView(View view, int position) {
            teaCourseName = (TextView) get(view, R.id.tea_course_name);
            teaCourseDelete = (TextView) get(view, R.id.tea_course_delete);
            teaClassName = (TextView) get(view, R.id.tea_class_name);

            // The course name comes from getMessage, the same key used to merge results in
            // onActivityResult.
            teaCourseName.setText(mDataList.get(position).getMessage());

            String classInfo = "";
            // Joins each class's formatted grade name with commas and no trailing comma; two
            // classes give "A,B", and no classes give an empty string.
            if (mDataList.get(position).getClasStrings() != null && mDataList.get(position).getClasStrings().size() > 0) {
                for (int i = 0; i < mDataList.get(position).getClasStrings().size(); i++) {
                    if (i == mDataList.get(position).getClasStrings().size() - 1) {
                        classInfo += StringUtils.getClassGradeName(mDataList.get(position).getClasStrings().get(i).getClassGradeName(), mDataList.get(position).getClasStrings().get(i).getClassNick());
                    } else {
                        classInfo += StringUtils.getClassGradeName(mDataList.get(position).getClasStrings().get(i).getClassGradeName(), mDataList.get(position).getClasStrings().get(i).getClassNick()) + ",";
                    }
                }
            }
            teaClassName.setText(classInfo);

            // The listener captures this row's position; after a removal notifyDataSetChanged
            // rebinds all rows, so every listener gets its current position again.
            teaCourseDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // After removing, the request model is rebuilt, the list refreshed and the
                    // submit state rechecked, in that order, so the body never keeps a deleted
                    // course.
                    mDataList.remove(position);
                    setModelList();
                    mAdapter.notifyDataSetChanged();
                    checkParams();// 进行参数检查并控制按钮是否可用
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on result 1002 for request 1001, and only the first element of the returned
        // list is used.
        if (requestCode == 1001 && resultCode == 1002 && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                ArrayList<ClassInfoModel> resultData = (ArrayList<ClassInfoModel>) extras.getSerializable("data");
                if (resultData != null && resultData.size() > 0) {
                    ClassInfoModel infoModel = resultData.get(0);
                    // Linear search by course name. For example, if "Math" holds class ids 1 and 2
                    // and the result is "Math" with 2 and 3, Math ends with 1, 2 and 3. A result
                    // named "English" with no match is appended instead.
                    if (mDataList != null && mDataList.size() != 0) {
                        for (int i = 0; i < mDataList.size(); i++) {
                            if (mDataList.get(i).getMessage().equals(infoModel.getMessage())) {
                                // The existing entry's own class list is extended in place, then
                                // set back on the entry.
                                List<ClassInfoModel.ClasStringsBean> tmpList = mDataList.get(i).getClasStrings();
                                List<String> strList = new ArrayList<String>();
                                for (int j = 0; j < tmpList.size(); j++) {
                                    strList.add(tmpList.get(j).getClassId());
                                }
                                List<ClassInfoModel.ClasStringsBean> clasStrings = infoModel.getClasStrings();
                                for (int j = 0; j < clasStrings.size(); j++) {
                                    // Class ids already present are skipped, so repeated picks add
                                    // no duplicates.
                                    if (!strList.contains(clasStrings.get(j).getClassId())) {
                                        tmpList.add(clasStrings.get(j));
                                    }
                                }
                                mDataList.get(i).setClasStrings(tmpList);
                                break;
                            } else {
                                // Appends only once the last element was checked without a match.
                                // The break is required because adding grows the list, and the
                                // loop would otherwise go on to compare the new element with
                                // itself.
                                if (i == mDataList.size() - 1) {
                                    mDataList.add(infoModel);
                                    break;
                                }
                            }
                        }
                    } else {
                        // An empty list needs no search, so the first course is added directly.
                        mDataList.add(infoModel);
                    }
                    setModelList();
                    mAdapter.notifyDataSetChanged();
                    checkParams();// 进行参数检查并控制按钮是否可用
                }
            }
        }
    }

    private void setModelList() {
        // Rebuilds the request list from scratch on each call. Each course becomes one entry named
        // by getMessage, and each class carries its id and classNick as the class name. A course
        // with no classes gets no class list set. An empty mDataList yields an empty list, so
        // deleting the last course also clears it from the request.
        if (mDataList != null && mDataList.size() > 0) {
            ArrayList<NewTInfoReqModel.ListBeanX> mReqList = new ArrayList<>();
            for (int position = 0; position < mDataList.size(); position++) {
                NewTInfoReqModel.ListBeanX ListBeanX = new NewTInfoReqModel.ListBeanX();
                ListBeanX.setCourseName(mDataList.get(position).getMessage());
                if (mDataList.get(position).getClasStrings() != null && mDataList.get(position).getClasStrings().size() > 0) {
                    List<NewTInfoReqModel.ListBeanX.ListBean> listBean = new ArrayList<>();
                    for (int i = 0; i < mDataList.get(position).getClasStrings().size(); i++) {
                        NewTInfoReqModel.ListBeanX.ListBean bean = new NewTInfoReqModel.ListBeanX.ListBean();
                        bean.setClassId(mDataList.get(position).getClasStrings().get(i).getClassId());
                        bean.setClassName(mDataList.get(position).getClasStrings().get(i).getClassNick());
                        listBean.add(bean);
                    }
                    ListBeanX.setList(listBean);
                }
                mReqList.add(ListBeanX);
            }
            newTInfoReqModel.setList(mReqList);
        } else {
            newTInfoReqModel.setList(new ArrayList<>());
        }
    }
}
