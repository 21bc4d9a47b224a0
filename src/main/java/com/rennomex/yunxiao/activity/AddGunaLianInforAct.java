/*
 * Lets a teacher search one course's classes in a school, tick several of them and hand the ticked
 * set back. A search fills mDataList and clears mChosenList. The adapter's check boxes add to or
 * remove from mChosenList. The right button wraps mChosenList and the searched course name into a
 * single ClassInfoModel for the caller.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2Activity;
import com.rennomex.yunxiao.model.ClassInfoModel;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 添加关联信息（TeacherGuanLianAct 的“添加”）：老师填写所教课程，查出学校（extra schoolId）里
 * 这门课的班级并勾选，确定后以结果码 1002 返回 extra "data"：一个 ClassInfoModel 的列表，
 * message 是课程名，clasStrings 是选中的班级。已申请过的班级（isapply）不能再选。
 */
public class AddGunaLianInforAct extends Base2Activity implements View.OnClickListener {

    private EditText edtCourseName;
    private ClassAdapter mAdapter;
    /**
     * Classes from the last search. It is also the adapter's backing list, so it is cleared and
     * refilled in place, never replaced.
     */
    private List<ClassInfoModel.ClasStringsBean> mDataList = new ArrayList<>();
    /**
     * Classes ticked by the user; already-applied classes show as ticked but never enter this
     * list.
     */
    private List<ClassInfoModel.ClasStringsBean> mChosenList = new ArrayList<>();
    private String schoolId;
    /**
     * Set only when a search succeeds, so a name that was typed but never searched is not
     * returned.
     */
    private String courseName;
    private LoadingDialog loadingDialog;
    private YxApi4Hrb yxApi4Hrb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_guan_lian_infor);
        setTitle("添加关联信息");
        setbtn_rightTxtRes("确定");
        schoolId = getIntent().getStringExtra("schoolId");
        yxApi4Hrb = YxService4Hrb.createYxService4Yx();
        loadingDialog = new LoadingDialog(this, getString(R.string.loading));

        edtCourseName = (EditText) findViewById(R.id.edt_course_name);
        findViewById(R.id.btn_search_class).setOnClickListener(this);
        ListView lvClass = (ListView) findViewById(R.id.lv_class);
        mAdapter = new ClassAdapter(this, mDataList);
        lvClass.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // A blank or whitespace-only course name stops here, before any request.
        if (StringUtils.isBlank(edtCourseName.getText().toString())) {
            ToastUtils.show(this, "请输入课程名称");
            return;
        }
        if (Network.isNetwork(this)) {
            // The trimmed text is what gets searched and later stored as courseName.
            getClassList(edtCourseName.getText().toString().trim());
        } else {
            ToastUtils.show(this, getString(R.string.network_fail));
        }
    }

    /**
     * 查出这门课的班级；换一门课时已勾选的班级清空。
     */
    private void getClassList(String course) {
        loadingDialog.show();
        yxApi4Hrb.getAppNewClassList(schoolId, course)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(classInfoModel -> {
                    loadingDialog.dismiss();
                    courseName = course;
                    mDataList.clear();
                    mChosenList.clear();
                    // A null body or a null class list counts as an empty result and gets the
                    // no-classes toast.
                    if (classInfoModel != null && classInfoModel.getClasStrings() != null) {
                        mDataList.addAll(classInfoModel.getClasStrings());
                    }
                    if (mDataList.size() == 0) {
                        ToastUtils.show(this, "没有可关联的班级");
                    }
                    mAdapter.notifyDataSetChanged();
                }, throwable -> {
                    loadingDialog.dismiss();
                    // Errors go to ApiException4Hrb to be reported; both lists keep their previous
                    // contents.
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

    @Override
    protected void rightOnClick() {
        super.rightOnClick();
        // Needs a successful search and at least one ticked class.
        if (courseName == null || mChosenList.size() == 0) {
            ToastUtils.show(this, "请选择班级");
            return;
        }
        ClassInfoModel infoModel = new ClassInfoModel();
        infoModel.setMessage(courseName);
        // Copied, so the result does not share the activity's mutable list.
        infoModel.setClasStrings(new ArrayList<>(mChosenList));
        ArrayList<ClassInfoModel> data = new ArrayList<>();
        data.add(infoModel);
        Intent intent = new Intent();
        intent.putExtra("data", data);
        setResult(1002, intent);
        finish();
    }

    private class ClassAdapter extends MyAdapter<ClassInfoModel.ClasStringsBean> {

        public ClassAdapter(Context context, List<ClassInfoModel.ClasStringsBean> list) {
            super(context, list);
        }

        @Override
        public int getContentView() {
            return R.layout.item_add_guan_lian_class;
        }

        @Override
        public void onInitView(View view, int position) {
            ClassInfoModel.ClasStringsBean bean = mDataList.get(position);
            TextView tvClassName = get(view, R.id.tv_class_name);
            CheckBox cbClass = get(view, R.id.cb_class);
            tvClassName.setText(StringUtils.getClassGradeName(bean.getClassGradeName(), bean.getClassNick()));
            // The listener is cleared before setChecked, so restoring a recycled row's state does
            // not add or remove the bean.
            cbClass.setOnCheckedChangeListener(null);
            cbClass.setChecked(bean.isapply() || mChosenList.contains(bean));
            // Applied classes stay ticked but disabled, so the user cannot change them.
            cbClass.setEnabled(!bean.isapply());
            cbClass.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    mChosenList.add(bean);
                } else {
                    mChosenList.remove(bean);
                }
            });
        }
    }
}
