/*
 * Shows one student's answers to a task and, while the work is unmarked, collects scores and sends
 * them to the server. onCreate reads the extras, chooses which marking controls are visible and
 * calls netData. The main-thread callback of netData copies the answers into mDataList and calls
 * showAnswers to rebuild the rows. showAnswers also fills pointInputs and markList, which submit
 * walks by index to build the review request, so submit relies on the latest showAnswers run.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2Activity;
import com.rennomex.yunxiao.model.FindJobsDetail;
import com.rennomex.yunxiao.model.ReviewReqModel;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.ImageShowAdapter;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 学生作业详情: one student's answers to one task (extras studentId, taskId, taskName, taskScore,
 * isFinished, flag). Until the work is marked (isFinished false) the teacher gives each question
 * that needs marking a score, or the whole offline task one mark (flag true); a saved marking
 * returns result 1101.
 */
public class ViewPersonJobsInfoAct extends Base2Activity {

    private LinearLayout llContent;
    private LinearLayout llMark;
    private EditText etMark;
    private TextView tvSubmit;
    private YxApi4Hrb yxApi4Hrb;
    private LoadingDialog dialog;
    private String studentId;
    private String taskId;
    private boolean isFinished;
    private boolean flag;
    /**
     * Replaced as a whole on each load; a null list from the server leaves it empty.
     */
    private List<FindJobsDetail> mDataList = new ArrayList<>();
    /**
     * Score inputs of the questions that need marking, parallel to markList.
     */
    private List<EditText> pointInputs = new ArrayList<>();
    /**
     * The answers that received a score input, at the same index as their input in pointInputs.
     */
    private List<FindJobsDetail> markList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_person_jobs_info);
        setTitle("作业详情");
        hidebtn_right();
        studentId = getIntent().getStringExtra("studentId");
        taskId = getIntent().getStringExtra("taskId");
        // Both flags default to false, so without extras the screen offers per-question marking.
        isFinished = getIntent().getBooleanExtra("isFinished", false);
        flag = getIntent().getBooleanExtra("flag", false);
        ((TextView) findViewById(R.id.tv_person_jobs_name)).setText(StringUtils.nullStrToEmptyString(getIntent().getStringExtra("taskName")));
        ((TextView) findViewById(R.id.tv_person_jobs_score)).setText("得分：" + StringUtils.nullStrToEmptyString(getIntent().getStringExtra("taskScore")));
        llContent = (LinearLayout) findViewById(R.id.ll_person_jobs_content);
        llMark = (LinearLayout) findViewById(R.id.ll_person_jobs_mark);
        etMark = (EditText) findViewById(R.id.et_person_jobs_mark);
        tvSubmit = (TextView) findViewById(R.id.tv_person_jobs_submit);
        // An offline task gets one mark for the whole work instead of a score a question.
        llMark.setVisibility(flag && !isFinished ? View.VISIBLE : View.GONE);
        // The submit button shows in both marking modes whenever the work is not finished.
        tvSubmit.setVisibility(isFinished ? View.GONE : View.VISIBLE);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        yxApi4Hrb = YxService4Hrb.createYxService4Yw();
        dialog = new LoadingDialog(this, getString(R.string.loading));
        netData();
    }

    private void netData() {
        dialog.show();
        // Answers are fetched for this task and this student only.
        yxApi4Hrb.getJobsDetail(taskId, studentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    dialog.dismiss();
                    mDataList.clear();
                    if (list != null) {
                        mDataList.addAll(list);
                    }
                    showAnswers();
                }, throwable -> {
                    dialog.dismiss();
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

    private void showAnswers() {
        // Rows and both parallel lists are cleared together, so a reload never pairs old inputs
        // with new answers.
        llContent.removeAllViews();
        pointInputs.clear();
        markList.clear();
        for (FindJobsDetail detail : mDataList) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_view_person_jobs, llContent, false);
            ((TextView) row.findViewById(R.id.tv_person_jobs_ques)).setText(detail.getOrder() + "、" + StringUtils.nullStrToEmptyString(detail.getQuesText()));
            // Choice questions ("0", "1") carry the picked options, the others a text and pictures.
            String answer = "0".equals(detail.getQuesType()) || "1".equals(detail.getQuesType())
                    ? detail.getAnswerOfMy() : detail.getAnswerText();
            ((TextView) row.findViewById(R.id.tv_person_jobs_answer)).setText("学生答案：" + StringUtils.nullStrToEmptyStringZanWu(answer));
            GrapeGridview gvImgs = (GrapeGridview) row.findViewById(R.id.gv_person_jobs_imgs);
            // A null or empty picture list hides the grid.
            if (detail.getAnswerImgs() != null && detail.getAnswerImgs().size() > 0) {
                gvImgs.setAdapter(new ImageShowAdapter(this, detail.getAnswerImgs()));
            } else {
                gvImgs.setVisibility(View.GONE);
            }
            TextView tvPoint = (TextView) row.findViewById(R.id.tv_person_jobs_point);
            EditText etPoint = (EditText) row.findViewById(R.id.et_person_jobs_point);
            // Questions with point -1 are still to be marked; the others were scored already.
            if (!isFinished && !flag && detail.getPoint() < 0) {
                tvPoint.setText("评分：");
                etPoint.setVisibility(View.VISIBLE);
                pointInputs.add(etPoint);
                markList.add(detail);
            } else {
                etPoint.setVisibility(View.GONE);
                // A negative point reads "未评分". Otherwise, for example, point 5 reads "得分：5分".
                tvPoint.setText(detail.getPoint() < 0 ? "未评分" : "得分：" + detail.getPoint() + "分");
            }
            llContent.addView(row);
        }
    }

    /**
     * 提交批阅: every question to mark needs a score, an offline task its mark.
     */
    private void submit() {
        // The request always carries the task and student ids, then either the overall mark or the
        // list of question scores.
        ReviewReqModel reqModel = new ReviewReqModel();
        reqModel.setTaskId(taskId);
        reqModel.setStudentId(studentId);
        if (flag) {
            // A blank overall mark stops the submit with a toast; the mark is sent trimmed.
            if (StringUtils.isBlank(etMark.getText().toString())) {
                ToastUtils.show(this, "请填写作业得分");
                return;
            }
            reqModel.setSyntheticalMark(etMark.getText().toString().trim());
        } else {
            List<ReviewReqModel.QuesPointBean> points = new ArrayList<>();
            // markList and pointInputs are walked together. The first blank input stops the whole
            // submit with a toast naming that question's order, for example "请给第3题评分", so nothing
            // is sent until every input is filled.
            for (int i = 0; i < markList.size(); i++) {
                String point = pointInputs.get(i).getText().toString().trim();
                if (StringUtils.isBlank(point)) {
                    ToastUtils.show(this, "请给第" + markList.get(i).getOrder() + "题评分");
                    return;
                }
                ReviewReqModel.QuesPointBean bean = new ReviewReqModel.QuesPointBean();
                bean.setQuesId(markList.get(i).getQuesId());
                // Each trimmed score is parsed as an int before it goes into the request.
                bean.setPoint(Integer.parseInt(point));
                points.add(bean);
            }
            // When no question needed marking, the list is empty and the request is still sent.
            reqModel.setQuesPoints(points);
        }
        dialog.show();
        yxApi4Hrb.reviewWorkJobs(reqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    dialog.dismiss();
                    // Only result 1 counts as saved. Otherwise the screen stays open with the
                    // inputs intact.
                    if (model.getResult() == 1) {
                        ToastUtils.show(this, "批阅成功");
                        // CheckHomeworkNoReslhAct reloads its lists on 1101.
                        setResult(1101);
                        finish();
                    } else {
                        ToastUtils.show(this, StringUtils.isEmpty(model.getErrorMsg()) ? "批阅失败" : model.getErrorMsg());
                    }
                }, throwable -> {
                    dialog.dismiss();
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }
}
