/*
 * Lets a user write an answer to one question and post it. onCreate reads the question id and text
 * from the launching intent and wires the title bar's right button. A tap with a non-blank answer
 * runs netCommit. netCommit posts the trimmed text on an IO thread and passes the reply through
 * YxService.msgOrError. Back on the main thread it shows the resulting value as a toast and
 * finishes, or passes any error to ApiException.exceptionHandler; the loading dialog is closed on
 * both paths.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.AnswerReqModel;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Answers a question: the question's text ("content") is shown above the answer field, and the
 * answer is posted to the question of "questionId".
 */
public class AnsewerQuestionAct extends BaseActivity {

    EditText ed_ansewer_question;
    String questionId;
    YxApi service;
    LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ansewer_question);
        service = YxService.createYxService();
        setTitle("回答");
        setbtn_rightTxtRes("提交");
        questionId = getIntent().getStringExtra("questionId");
        ((TextView) findViewById(R.id.tv_question_ansewer)).setText(getIntent().getStringExtra("content"));
        ed_ansewer_question = (EditText) findViewById(R.id.ed_ansewer_question);
        dialog = new LoadingDialog(this, getString(R.string.sending));
        LinearLayout title_right = (LinearLayout) findViewById(R.id.title_right);
        // throttleFirst drops taps within 1000 ms of the last accepted one, so a double tap
        // answers only once.
        RxView.clicks(title_right)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Trimming makes an answer of only spaces count as empty: "   " shows the
                    // toast and sends nothing.
                    if (StringUtils.isEmpty(ed_ansewer_question.getText().toString().trim())) {
                        ToastUtils.show(getApplication(), "回答不能为空");
                    } else {
                        netCommit();
                    }
                });
    }

    private void netCommit() {
        dialog.show();
        AnswerReqModel answerReqModel = new AnswerReqModel();
        // The text is trimmed again so the text sent matches the text the empty check looked at.
        answerReqModel.setContent(ed_ansewer_question.getText().toString().trim());
        // The third argument is an empty map of RequestBody parts, so only the question id and the
        // answer model carry data.
        service.postAddAnswer(questionId, answerReqModel, new HashMap<String, RequestBody>())
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::msgOrError)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    dialog.dismiss();
                    ToastUtils.show(this, s);
                    // finish runs only on success. On error the screen stays open with the answer
                    // still typed, so it can be sent again.
                    finish();
                }, throwable -> {
                    dialog.dismiss();
                    ApiException.exceptionHandler(this, throwable);
                });
    }
}
