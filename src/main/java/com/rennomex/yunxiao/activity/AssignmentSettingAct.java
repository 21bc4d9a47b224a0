/*
 * onCreate reads the school's classes from ClassNewDao into classList. A tap on a row toggles that
 * class's id in selectedClassIds, and ClassAdapter reads that list to draw each tick. pickEndTime
 * fills endTime as a zero-padded year-month-day string. rightOnClick sends only once at least one
 * class and a date are set. It builds one of two request models from the intent extras plus the
 * stored stage and subject ids, then runs the chosen call on an IO thread while a loading dialog
 * is shown.
 */
package com.rennomex.yunxiao.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.MessageRespModel;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2Activity;
import com.rennomex.yunxiao.db.beannew.ClassNewRespModel;
import com.rennomex.yunxiao.db.daonew.ClassNewDao;
import com.rennomex.yunxiao.model.StAssignRespModel;
import com.rennomex.yunxiao.model.TzAssignRespModel;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.RequestBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 作业设置: the last step of AssignmentsAct. The teacher picks the classes and the day the work is
 * due, and 发布 sends the question work (signType 1: stTitle, quesIdList) or the notice work
 * (signType 0: tzTitle, signContent, signMethod and the pictures in AssignmentsAct.mMap). A sent
 * work returns result 1001.
 */
public class AssignmentSettingAct extends Base2Activity {

    private TextView tvEndTime;
    /**
     * ClassAdapter is built on this list, and the click handler indexes it by the tapped row's
     * position.
     */
    private List<ClassNewRespModel> classList = new ArrayList<>();
    /**
     * Holds the ticked class ids in tap order, sent as classIdList. An id is removed before it
     * could be added a second time, so there are no duplicates.
     */
    private List<String> selectedClassIds = new ArrayList<>();
    private ClassAdapter adapter;
    private LoadingDialog dialog;
    /**
     * Stays empty until a date is picked; rightOnClick treats an empty value as no date chosen.
     */
    private String endTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment_setting);
        setTitle("作业设置");
        setbtn_rightTxtRes("发布");
        tvEndTime = (TextView) findViewById(R.id.tv_setting_end_time);
        GrapeListview lvClass = (GrapeListview) findViewById(R.id.lv_setting_class);
        // Classes are read for the stored school id. A null result leaves the list, and so the
        // screen, empty.
        List<ClassNewRespModel> classes = new ClassNewDao(this).queryToList(Spf4RefreshUtils.getSchoolId(this));
        if (classes != null) {
            classList.addAll(classes);
        }
        adapter = new ClassAdapter(classList);
        lvClass.setAdapter(adapter);
        // A tap adds the class to the work or takes it out again.
        lvClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String classId = classList.get(position).getClassId();
                // For example, with ids A and B ticked, tapping A again leaves only B. The
                // notifyDataSetChanged below then redraws the ticks.
                if (selectedClassIds.contains(classId)) {
                    selectedClassIds.remove(classId);
                } else {
                    selectedClassIds.add(classId);
                }
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.rl_setting_end_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickEndTime();
            }
        });
        dialog = new LoadingDialog(this, getString(R.string.loading));
    }

    /**
     * The due day can be today or later.
     */
    private void pickEndTime() {
        // The same instant sets both the picker's starting day (today) and its minimum.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based, hence month + 1. Month 0 and day 5 give a string
                // ending in -01-05.
                endTime = String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth);
                tvEndTime.setText(endTime);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is one second before now, which blocks every earlier day but keeps today
        // selectable.
        picker.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1000);
        picker.show();
    }

    @Override
    protected void rightOnClick() {
        // Both checks run before any model is built or the dialog is shown, so a refused tap sends
        // nothing.
        if (selectedClassIds.size() == 0) {
            ToastUtils.show(this, "请选择布置作业的班级");
            return;
        }
        if (StringUtils.isEmpty(endTime)) {
            ToastUtils.show(this, "请选择作业截止时间");
            return;
        }
        Observable<MessageRespModel> send;
        // signType defaults to 0, so a launch without this extra is sent as a notice.
        if (getIntent().getIntExtra("signType", 0) == 1) {
            StAssignRespModel model = new StAssignRespModel();
            model.setTitle(getIntent().getStringExtra("stTitle"));
            model.setQuesIdList((List<StAssignRespModel.QuesIdListBean>) getIntent().getSerializableExtra("quesIdList"));
            model.setClassIdList(selectedClassIds);
            model.setEndTime(endTime);
            // Stage and subject come from the stored selection, not from the intent.
            model.setStageId(Spf4RefreshUtils.getSelectStageId(this));
            model.setSubjectId(Spf4RefreshUtils.getSelectSubjectId(this));
            send = YxService4Hrb.createYxService4Yw().sendWorkSt(model);
        } else {
            TzAssignRespModel model = new TzAssignRespModel();
            model.setTitle(getIntent().getStringExtra("tzTitle"));
            model.setContent(getIntent().getStringExtra("signContent"));
            // signMethod defaults to true when the extra is missing.
            model.setIfNeedSumbit(getIntent().getBooleanExtra("signMethod", true));
            model.setClassIdList(selectedClassIds);
            model.setEndTime(endTime);
            model.setStageId(Spf4RefreshUtils.getSelectStageId(this));
            model.setSubjectId(Spf4RefreshUtils.getSelectSubjectId(this));
            // The notice's pictures were kept by AssignmentsAct; a notice without any sends none.
            LinkedHashMap<String, RequestBody> map = AssignmentsAct.mMap != null ? AssignmentsAct.mMap : new LinkedHashMap<String, RequestBody>();
            send = YxService4Hrb.createYxService4Yw().sendWorkTz(model, map);
        }
        // The dialog opens only once a request is ready, and both subscriber branches dismiss it.
        dialog.show();
        send.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    dialog.dismiss();
                    ToastUtils.show(this, "发布成功");
                    setResult(1001);
                    finish();
                }, throwable -> {
                    dialog.dismiss();
                    // On failure the picked classes and date stay set, so 发布 can be tapped again.
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

    /**
     * Class rows, a tick on the picked ones.
     */
    private class ClassAdapter extends MyAdapter<ClassNewRespModel> {

        ClassAdapter(List<ClassNewRespModel> list) {
            super(AssignmentSettingAct.this, list);
        }

        @Override
        public int getContentView() {
            return R.layout.item_pop_class_moments;
        }

        @Override
        public void onInitView(View view, int position) {
            TextView textView = get(view, R.id.text_item_pop_class_moments);
            ImageView gou = get(view, R.id.tag_item_pop_class_moments);
            ClassNewRespModel model = getItem(position);
            textView.setText(StringUtils.getClassGradeName(model.getClassGradeName(), model.getClassNick()));
            // The tick is read from selectedClassIds on every bind, so notifyDataSetChanged after
            // a toggle is enough to update it.
            gou.setImageResource(selectedClassIds.contains(model.getClassId()) ? R.drawable.pop_checked : R.drawable.pop_no);
        }
    }
}
