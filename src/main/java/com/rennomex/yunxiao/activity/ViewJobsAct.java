/*
 * Loads one assignment from the server and builds its view top to bottom in llContent. onCreate
 * reads the task and class ids and calls netData, whose main-thread callback hands the model to
 * showWork. showWork appends the notice and reading parts as fragments, each in a new container
 * from addFragment. It then appends every single-choice, multiple-choice, fill-in and short-answer
 * question as a row from addQuestion. The shared order counter numbers all parts in the order they
 * are appended. Deleting takes two server calls: rightOnClick asks canDeleteWork first, and
 * deleteWork runs only after the user confirms.
 */
package com.rennomex.yunxiao.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2Activity;
import com.rennomex.yunxiao.fragment.onlinework.ViewJobsTzFragment;
import com.rennomex.yunxiao.fragment.onlinework.ViewJobsWdFragment;
import com.rennomex.yunxiao.model.JobContentSimpleModel;
import com.rennomex.yunxiao.model.WorkDetailResModel;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 作业内容: what the teacher assigned in one task (extras taskId, classId). The notice goes to
 * ViewJobsTzFragment, the reading documents to ViewJobsWdFragment and each question to a row of
 * its own. 删除 removes the task when the server allows it and returns result 1001.
 */
public class ViewJobsAct extends Base2Activity {

    private TextView tvTitle;
    private TextView tvTime;
    private LinearLayout llContent;
    private YxApi4Hrb yxApi4Hrb;
    private LoadingDialog dialog;
    private String taskId;
    private String classId;
    /**
     * Running number of the parts shown, in the order they are added.
     */
    private int order = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_jobs);
        setTitle("作业内容");
        setbtn_rightTxtRes("删除");
        tvTitle = (TextView) findViewById(R.id.tv_view_jobs_title);
        tvTime = (TextView) findViewById(R.id.tv_view_jobs_time);
        llContent = (LinearLayout) findViewById(R.id.ll_view_jobs_content);
        taskId = getIntent().getStringExtra("taskId");
        classId = getIntent().getStringExtra("classId");
        // The client is created before netData because loading and both delete calls go through
        // it.
        yxApi4Hrb = YxService4Hrb.createYxService4Yw();
        dialog = new LoadingDialog(this, getString(R.string.loading));
        netData();
    }

    private void netData() {
        dialog.show();
        // The request runs on the io scheduler and its callbacks on the main thread, so they may
        // touch views. Both callbacks dismiss the loading dialog first.
        yxApi4Hrb.getWork(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    dialog.dismiss();
                    showWork(model);
                }, throwable -> {
                    dialog.dismiss();
                    // On error the shared handler reports it with this activity as context, and
                    // llContent stays empty.
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

    private void showWork(WorkDetailResModel model) {
        tvTitle.setText(StringUtils.nullStrToEmptyString(model.getTitle()));
        tvTime.setText("发布时间：" + StringUtils.nullStrToEmptyString(model.getPublishTime()));
        // A missing notice or reading part is skipped and takes no number. For example, with no
        // notice the reading part is numbered 1 and the first question 2.
        if (model.getNotifyQues() != null) {
            JobContentSimpleModel notice = new JobContentSimpleModel();
            // Pre-increment, so the first part appended reads "1、".
            notice.setQuesOrder(++order + "、");
            notice.setQuesText(model.getNotifyQues().getQuestionText());
            // The article list is never null when it reaches the model; it is empty when the
            // server sends no articles.
            List<JobContentSimpleModel.QuesArticleBean> articles = new ArrayList<>();
            if (model.getNotifyQues().getQuesArticle() != null) {
                for (WorkDetailResModel.NotifyQuesBean.QuesArticleBean bean : model.getNotifyQues().getQuesArticle()) {
                    articles.add(article(bean.getArticle_name(), bean.getUrl(), bean.getDuration()));
                }
            }
            notice.setQuesArticle(articles);
            ViewJobsTzFragment fragment = new ViewJobsTzFragment();
            // Data is set on the fragment before it is added, while it is not yet attached.
            fragment.setData(notice);
            addFragment(fragment);
        }
        // Same steps as the notice part. The server's bean types differ, so each part needs its
        // own loop.
        if (model.getYuedu() != null) {
            JobContentSimpleModel reading = new JobContentSimpleModel();
            reading.setQuesOrder(++order + "、");
            reading.setQuesText(model.getYuedu().getQuestionText());
            List<JobContentSimpleModel.QuesArticleBean> articles = new ArrayList<>();
            if (model.getYuedu().getQuesArticle() != null) {
                for (WorkDetailResModel.YueduBean.QuesArticleBeanX bean : model.getYuedu().getQuesArticle()) {
                    articles.add(article(bean.getArticle_name(), bean.getUrl(), bean.getDuration()));
                }
            }
            reading.setQuesArticle(articles);
            ViewJobsWdFragment fragment = new ViewJobsWdFragment();
            fragment.setData(reading);
            addFragment(fragment);
        }
        // Choice questions list their options; fill-in and short questions have a plain answer.
        if (model.getSingleQues() != null && model.getSingleQues().getQuestions() != null) {
            for (WorkDetailResModel.SingleQuesBean.QuestionsBeanXXX q : model.getSingleQues().getQuestions()) {
                List<String> options = new ArrayList<>();
                if (q.getQues().getQuesOptions() != null) {
                    for (WorkDetailResModel.SingleQuesBean.QuestionsBeanXXX.QuesBeanXXX.QuesOptionesBean o : q.getQues().getQuesOptions()) {
                        // Each option reads as its label, a dot and its text. For example, label
                        // "A" and body "x=2" give "A.x=2". A question without options shows only
                        // its text.
                        options.add(o.getOptions() + "." + o.getBody());
                    }
                }
                // A missing answer object becomes "", so the row shows "答案：" with nothing after
                // it.
                addQuestion("单选题", q.getQues().getQuesText(), options,
                        q.getQues().getQuesAnswer() == null ? "" : q.getQues().getQuesAnswer().getOptions(), q.getQues().getAnalysis());
            }
        }
        if (model.getMultiQues() != null && model.getMultiQues().getQuestions() != null) {
            for (WorkDetailResModel.MultiQuesBean.QuestionsBeanX q : model.getMultiQues().getQuestions()) {
                List<String> options = new ArrayList<>();
                if (q.getQues().getQuesOptions() != null) {
                    for (WorkDetailResModel.MultiQuesBean.QuestionsBeanX.QuesBeanX.QuesOptionesBean o : q.getQues().getQuesOptions()) {
                        options.add(o.getOptions() + "." + o.getBody());
                    }
                }
                addQuestion("多选题", q.getQues().getQuesText(), options,
                        q.getQues().getQuesAnswer() == null ? "" : q.getQues().getQuesAnswer().getOptions(), q.getQues().getAnalysis());
            }
        }
        if (model.getBlankFillsQues() != null && model.getBlankFillsQues().getQuestions() != null) {
            for (WorkDetailResModel.BlankFillsQuesBean.QuestionsBean q : model.getBlankFillsQues().getQuestions()) {
                // Fill-in and short-answer questions pass null options, so addQuestion adds no
                // option lines; the answer value is shown as it comes.
                addQuestion("填空题", q.getQues().getQuesText(), null, q.getQues().getQuesAnswer(), q.getQues().getAnalysis());
            }
        }
        if (model.getShortQues() != null && model.getShortQues().getQuestions() != null) {
            for (WorkDetailResModel.ShortQuesBean.QuestionsBeanXX q : model.getShortQues().getQuestions()) {
                addQuestion("简答题", q.getQues().getQuesText(), null, q.getQues().getQuesAnswer(), q.getQues().getAnalysis());
            }
        }
    }

    /**
     * Copies the name, url and duration of either server article bean into the common bean the
     * fragments take, so the notice and reading loops share one conversion.
     */
    private JobContentSimpleModel.QuesArticleBean article(String name, String url, int duration) {
        JobContentSimpleModel.QuesArticleBean bean = new JobContentSimpleModel.QuesArticleBean();
        bean.setArticle_name(name);
        bean.setUrl(url);
        bean.setDuration(duration);
        return bean;
    }

    /**
     * Each fragment gets a container of its own under the earlier parts.
     */
    private void addFragment(android.support.v4.app.Fragment fragment) {
        // Each container needs a distinct id because the transaction finds its target container by
        // id; generateViewId supplies a new one per part.
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        llContent.addView(container);
        // commitAllowingStateLoss lets the add go through even when the response arrives after the
        // activity's state was saved, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitAllowingStateLoss();
    }

    private void addQuestion(String type, String text, List<String> options, String answer, String analysis) {
        // The row is inflated against llContent for its layout params but not attached, and is
        // added at the end after its texts are set.
        View row = LayoutInflater.from(this).inflate(R.layout.item_view_jobs_ques, llContent, false);
        // The body starts with the number, type and text, for example "3、(单选题) ...", and each
        // option follows a "<br>". The whole string goes through Html.fromHtml, so the breaks
        // become new lines and markup inside the question text or options is rendered too.
        StringBuilder body = new StringBuilder(++order + "、(" + type + ") " + StringUtils.nullStrToEmptyString(text));
        if (options != null) {
            for (String option : options) {
                body.append("<br>").append(option);
            }
        }
        ((TextView) row.findViewById(R.id.tv_view_jobs_ques_text)).setText(Html.fromHtml(body.toString()));
        ((TextView) row.findViewById(R.id.tv_view_jobs_ques_answer)).setText("答案：" + StringUtils.nullStrToEmptyString(answer));
        ((TextView) row.findViewById(R.id.tv_view_jobs_ques_analysis)).setText("解析：" + StringUtils.nullStrToEmptyStringZanWu(analysis));
        llContent.addView(row);
    }

    /**
     * 删除作业: asks the server first whether the task may still be removed.
     */
    @Override
    protected void rightOnClick() {
        dialog.show();
        // The first call only asks whether the task, for this class, may still be removed; nothing
        // is deleted yet.
        yxApi4Hrb.canDeleteWork(taskId, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    dialog.dismiss();
                    // Result 1 means the task can be removed. Any other result shows the server's
                    // message, or a fallback text when the message is empty.
                    if (model.getResult() == 1) {
                        new CustomDialog.Builder(this)
                                .setTitle("提示")
                                .setMessage("确定删除该作业吗?")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface d, int which) {
                                        d.dismiss();
                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface d, int which) {
                                        d.dismiss();
                                        // The delete call runs only from the confirm button;
                                        // cancel just closes the dialog.
                                        deleteWork();
                                    }
                                })
                                .show();
                    } else {
                        ToastUtils.show(this, StringUtils.isEmpty(model.getErrorMsg()) ? "该作业不能删除" : model.getErrorMsg());
                    }
                }, throwable -> {
                    dialog.dismiss();
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

    private void deleteWork() {
        dialog.show();
        yxApi4Hrb.deleteWork(taskId, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    dialog.dismiss();
                    // Only result 1 counts as deleted. On any other result the screen stays open
                    // so the teacher can try again.
                    if (model.getResult() == 1) {
                        ToastUtils.show(this, "删除成功");
                        // CheckHomeworkNoReslhAct closes on 1001 and tells its own caller to reload.
                        setResult(1001);
                        finish();
                    } else {
                        ToastUtils.show(this, StringUtils.isEmpty(model.getErrorMsg()) ? "删除失败" : model.getErrorMsg());
                    }
                }, throwable -> {
                    dialog.dismiss();
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }
}
