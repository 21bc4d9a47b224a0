/*
 * Collects a learner, a study range, a target score and an end date, then posts them to create a
 * plan. The learner list comes from the local children table for the current school. The range
 * comes back from CreatTiFenFanWeiAct through onActivityResult, which fills the id fields and
 * stores the pick in Spf4RefreshUtils, and the date comes from a picker. rightOnClick checks the
 * four inputs in order, stops at the first one missing with a toast, and sends the request on an
 * io thread, handling the reply on the main thread.
 */
package com.rennomex.yunxiao.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.beannew.ChildrenNewRespModel;
import com.rennomex.yunxiao.db.beannew.YxyTifenbaoPlanCrtControllerReqModel;
import com.rennomex.yunxiao.db.daonew.ChildrenNewDao;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 创建提分计划: the learner (one of the user's children), the chapter to study (picked in
 * CreatTiFenFanWeiAct), the score to reach and the day the plan ends. A created plan returns
 * result 1002, which makes the plan lists reload.
 */
public class CreateScoringPlanAct extends BaseActivity {

    /**
     * Request code for the range picker. The same number is the result code the picker must return
     * and the one this screen sets after a successful create.
     */
    private static final int REQUEST_RANGE = 1002;
    private TextView tvRange;
    private TextView tvEndDate;
    private EditText etScore;
    private List<ChildrenNewRespModel> childList = new ArrayList<>();
    private ChildAdapter adapter;
    private LoadingDialog dialog;
    /**
     * Index into childList of the chosen learner, or -1 when none is picked, which rightOnClick
     * rejects. ChildAdapter compares each row with it to place the tick.
     */
    private int childPos = -1;
    /**
     * Ids returned by the range picker. Only bookContentId is checked before submitting.
     */
    private String stageId;
    private String subjectId;
    private String versionId;
    private String semesterId;
    private String bookId;
    private String bookContentId;
    /**
     * Stays empty until a date is picked, then holds text such as "2030-01-05" built in
     * pickEndDate.
     */
    private String endDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_scoring_plan);
        setTitle("创建提分计划");
        setbtn_rightTxtRes("创建");
        tvRange = (TextView) findViewById(R.id.tv_plan_range);
        tvEndDate = (TextView) findViewById(R.id.tv_plan_end_date);
        etScore = (EditText) findViewById(R.id.et_plan_score);
        GrapeListview lvChild = (GrapeListview) findViewById(R.id.lv_plan_child);
        // Children stored for the school id kept in Spf4RefreshUtils. A null result leaves the
        // list empty, so no learner can be picked and submission stops at the first check.
        List<ChildrenNewRespModel> children = new ChildrenNewDao(this).queryToList(Spf4RefreshUtils.getSchoolId(this));
        if (children != null) {
            childList.addAll(children);
        }
        // With one child the learner is known already.
        if (childList.size() == 1) {
            childPos = 0;
        }
        adapter = new ChildAdapter(childList);
        lvChild.setAdapter(adapter);
        lvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row becomes the learner, and redrawing moves the tick so only that
                // row shows it.
                childPos = position;
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.rl_plan_range).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(CreateScoringPlanAct.this, CreatTiFenFanWeiAct.class), REQUEST_RANGE);
                overridePendingTransition(R.anim.into_left, R.anim.out_left);
            }
        });
        findViewById(R.id.rl_plan_end_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickEndDate();
            }
        });
        dialog = new LoadingDialog(this, getString(R.string.loading));
    }

    private void pickEndDate() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence month + 1. For example, month 0 and day
                // 5 become "-01-05" after the padded year.
                endDate = String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth);
                tvEndDate.setText(endDate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // A plan runs at least until tomorrow.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        // The dialog was already given today's year, month and day as ints, so adding a day here
        // moves only the minimum date, not the date the picker opens on.
        picker.getDatePicker().setMinDate(calendar.getTimeInMillis());
        picker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply with result 1002 and data is taken. Backing out of the picker keeps any
        // earlier range.
        if (requestCode == REQUEST_RANGE && resultCode == 1002 && data != null) {
            stageId = data.getStringExtra("stageId");
            subjectId = data.getStringExtra("subjectId");
            versionId = data.getStringExtra("versionId");
            semesterId = data.getStringExtra("semesterId");
            bookId = data.getStringExtra("bookId");
            bookContentId = data.getStringExtra("bookcontentId");
            // The label is the "resultcebie" text, plus "-" and the "resultzhangjie" text when
            // that is not empty. For example, "A" and "B" show "A-B", and "A" with an empty second
            // part shows "A".
            tvRange.setText(StringUtils.nullStrToEmptyString(data.getStringExtra("resultcebie"))
                    + (StringUtils.isEmpty(data.getStringExtra("resultzhangjie")) ? "" : "-" + data.getStringExtra("resultzhangjie")));
            // CreatTiFenFanWeiAct opens on these the next time.
            Spf4RefreshUtils.putOne(this, stageId);
            Spf4RefreshUtils.putTwo(this, subjectId);
            Spf4RefreshUtils.putThree(this, versionId);
            Spf4RefreshUtils.putFour(this, semesterId);
            Spf4RefreshUtils.putBookId(this, bookId);
        }
    }

    @Override
    protected void rightOnClick() {
        // Checks run in the order learner, range, score, date, and the first one missing is the
        // only one reported.
        if (childPos < 0) {
            ToastUtils.show(this, "请选择学习人");
            return;
        }
        if (StringUtils.isEmpty(bookContentId)) {
            ToastUtils.show(this, "请选择提分范围");
            return;
        }
        // isBlank also rejects a score of only spaces. The text is trimmed before Double.valueOf
        // parses it below.
        if (StringUtils.isBlank(etScore.getText().toString())) {
            ToastUtils.show(this, "请填写目标分数");
            return;
        }
        if (StringUtils.isEmpty(endDate)) {
            ToastUtils.show(this, "请选择计划结束时间");
            return;
        }
        YxyTifenbaoPlanCrtControllerReqModel model = new YxyTifenbaoPlanCrtControllerReqModel();
        // The learner is sent by the student id of the selected row.
        model.setChildId(childList.get(childPos).getStudentId());
        model.setStageId(stageId);
        model.setSubjectId(subjectId);
        model.setVersionId(versionId);
        model.setBookId(bookId);
        model.setBookContentId(bookContentId);
        model.setExpectScore(Double.valueOf(etScore.getText().toString().trim()));
        model.setEndDate(endDate);
        // The dialog shown here is dismissed on both the success and the error path.
        dialog.show();
        YxService4Hrb.createYxService4Yw().postCreatetifenbao(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(m -> {
                    dialog.dismiss();
                    // Result 1 means created. Any other value shows the server's errorMsg, or a
                    // generic message when that is empty.
                    if (m.getResult() == 1) {
                        ToastUtils.show(this, "创建成功");
                        setResult(1002);
                        finish();
                    } else {
                        ToastUtils.show(this, StringUtils.isEmpty(m.getErrorMsg()) ? "创建失败" : m.getErrorMsg());
                    }
                }, throwable -> {
                    dialog.dismiss();
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

    /**
     * Child rows, a tick on the learner.
     */
    private class ChildAdapter extends MyAdapter<ChildrenNewRespModel> {

        ChildAdapter(List<ChildrenNewRespModel> list) {
            super(CreateScoringPlanAct.this, list);
        }

        @Override
        public int getContentView() {
            return R.layout.item_pop_class_moments;
        }

        @Override
        public void onInitView(View view, int position) {
            TextView textView = get(view, R.id.text_item_pop_class_moments);
            ImageView gou = get(view, R.id.tag_item_pop_class_moments);
            textView.setText(getItem(position).getStudentName());
            // The tick follows childPos, so with a single child the only row shows it from the
            // start.
            gou.setImageResource(position == childPos ? R.drawable.pop_checked : R.drawable.pop_no);
        }
    }
}
