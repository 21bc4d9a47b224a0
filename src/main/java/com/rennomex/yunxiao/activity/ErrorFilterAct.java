/*
 * Loads the subject names for one student and splits them into two lists by name, each bound to
 * its own grid adapter. A tap flips the clicked flag on that subject's model. On 确定, rightOnClick
 * gathers the flagged names of each list into the result. The load rebuilds both lists and hides
 * any section left empty.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.GridViewRegularAdapter;
import com.rennomex.yunxiao.adapter.GridViewUnRegularAdapter;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.JobListModel;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 成绩单筛选: the subjects of the child's reports (extra studentId), 语文, 数学 and 英语 in the
 * regular grid and the rest in the other one. 确定 returns RESULT_OK with the picked names,
 * "subjectName1" from the regular grid and "subjectName2" from the other, and "date".
 */
public class ErrorFilterAct extends BaseActivity {

    private GrapeGridview gvRegular;
    private GrapeGridview gvUnRegular;
    private TextView tvRegular;
    private TextView tvUnRegular;
    /**
     * Models for the three regular subjects. Taps set the flags on these models, and rightOnClick
     * reads them back.
     */
    private List<JobListModel> regularList = new ArrayList<>();
    /**
     * Models for every other subject name.
     */
    private List<JobListModel> unRegularList = new ArrayList<>();
    private GridViewRegularAdapter regularAdapter;
    private GridViewUnRegularAdapter unRegularAdapter;
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_filter);
        setTitle("筛选");
        setbtn_rightTxtRes("确定");
        gvRegular = (GrapeGridview) findViewById(R.id.gv_error_filter_regular);
        gvUnRegular = (GrapeGridview) findViewById(R.id.gv_error_filter_unregular);
        tvRegular = (TextView) findViewById(R.id.tv_error_filter_regular_title);
        tvUnRegular = (TextView) findViewById(R.id.tv_error_filter_unregular_title);
        regularAdapter = new GridViewRegularAdapter(this, regularList);
        unRegularAdapter = new GridViewUnRegularAdapter(this, unRegularList);
        gvRegular.setAdapter(regularAdapter);
        gvUnRegular.setAdapter(unRegularAdapter);
        // A tap toggles the subject; several subjects can be picked in both grids.
        gvRegular.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping again clears the pick, so each tap flips the flag.
                regularList.get(position).setIsclicked(!regularList.get(position).isclicked());
                regularAdapter.notifyDataSetChanged();
            }
        });
        gvUnRegular.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                unRegularList.get(position).setIsclicked(!unRegularList.get(position).isclicked());
                unRegularAdapter.notifyDataSetChanged();
            }
        });
        dialog = new LoadingDialog(this, getString(R.string.loading));
        netData(getIntent().getStringExtra("studentId"));
    }

    /**
     * 获取成绩单科目
     */
    private void netData(String studentId) {
        dialog.show();
        YxService4Hrb.createYxService4Yw().listjob(studentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subjects -> {
                    dialog.dismiss();
                    // Both lists are rebuilt from new models, so every subject starts unpicked.
                    regularList.clear();
                    unRegularList.clear();
                    if (subjects != null) {
                        for (String subject : subjects) {
                            JobListModel model = new JobListModel();
                            model.setSubjectname(subject);
                            // An exact string match sends only these three names to the regular
                            // list, and every other name goes to the other list. For example,
                            // ["数学","物理"] puts "数学" in the regular grid and "物理" in the other.
                            if ("语文".equals(subject) || "数学".equals(subject) || "英语".equals(subject)) {
                                regularList.add(model);
                            } else {
                                unRegularList.add(model);
                            }
                        }
                    }
                    // A section without subjects is hidden with its title.
                    tvRegular.setVisibility(regularList.size() > 0 ? View.VISIBLE : View.GONE);
                    // The title and its grid switch together, so an empty section takes no space.
                    gvRegular.setVisibility(regularList.size() > 0 ? View.VISIBLE : View.GONE);
                    tvUnRegular.setVisibility(unRegularList.size() > 0 ? View.VISIBLE : View.GONE);
                    gvUnRegular.setVisibility(unRegularList.size() > 0 ? View.VISIBLE : View.GONE);
                    regularAdapter.notifyDataSetChanged();
                    unRegularAdapter.notifyDataSetChanged();
                }, throwable -> {
                    // On failure both lists stay as they were and nothing else changes on screen.
                    dialog.dismiss();
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

    @Override
    protected void rightOnClick() {
        ArrayList<String> subjectName1 = new ArrayList<>();
        ArrayList<String> subjectName2 = new ArrayList<>();
        // Picked names keep the order of their grid.
        for (JobListModel model : regularList) {
            if (model.isclicked()) {
                subjectName1.add(model.getSubjectname());
            }
        }
        for (JobListModel model : unRegularList) {
            if (model.isclicked()) {
                subjectName2.add(model.getSubjectname());
            }
        }
        // At least one subject must be picked across the two grids.
        if (subjectName1.size() == 0 && subjectName2.size() == 0) {
            ToastUtils.show(this, "请选择要筛选的科目");
            return;
        }
        Intent intent = new Intent();
        // "0" asks for reports of any date.
        intent.putExtra("date", "0");
        // ArrayList is Serializable, and the cast selects the Serializable overload of putExtra.
        // The receiver must read these lists with getSerializableExtra.
        intent.putExtra("subjectName1", (Serializable) subjectName1);
        intent.putExtra("subjectName2", (Serializable) subjectName2);
        setResult(RESULT_OK, intent);
        finish();
    }
}
