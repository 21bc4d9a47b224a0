/*
 * Lets the user rewrite one question's text and send it to the server. onCreate fills the box from
 * the "content" extra and keeps "questionId". After a non-empty check, the save button passes both
 * to netDate, which sends the update; on success it returns the new text to the caller under
 * result code 20 and closes.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.UpdQuestionReqModel;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditQuestionAct extends BaseActivity {

    @Bind(R.id.ed_question_edit)
    EditText ed_question_edit;
    @Bind(R.id.back_question)
    LinearLayout back_question;
    @Bind(R.id.baocun_question)
    LinearLayout baocun_question;

    String question;
    String questionId;
    YxApi  service;
    LoadingDialog dialog;
    UpdQuestionReqModel updQuestionReqModel;


    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_question);
        service = YxService.createYxService();
        ButterKnife.bind(this);
        dialog = new LoadingDialog(this, "正在保存...");
        dialog.setCanceledOnTouchOutside(true);//点击对话框外部可关闭加载框
        questionId = getIntent().getStringExtra("questionId");
        question = getIntent().getStringExtra("content");
        ed_question_edit.setText(question);
        updQuestionReqModel = new UpdQuestionReqModel();
        // Puts the cursor after the preloaded text, so typing appends.
        ed_question_edit.setSelection(ed_question_edit.getText().length());
        back_question.setOnClickListener((v) -> {finish();});
        // throttleFirst passes the first click and drops any others within the next 3000 ms. For
        // example, taps at 0 s, 1 s and 3.5 s send only the 0 s and 3.5 s ones, so a double tap
        // does not send two updates.
        RxView.clicks(baocun_question).throttleFirst(3000, TimeUnit.MILLISECONDS).subscribe((v) ->{
            if (StringUtils.isEmpty(ed_question_edit.getText().toString())){
                ToastUtils.show(getApplication(),"编辑问题不能为空");
            }else{
                dialog.show();
                updQuestionReqModel.setQuestion(ed_question_edit.getText().toString());
                updQuestionReqModel.setQuestionId(questionId);
                netDate(updQuestionReqModel);
            }
        });
    }

    private void netDate(UpdQuestionReqModel updQuestionReqModel) {
        // The flatMap through YxService::msgOrError yields the value that is toasted on success,
        // and any error goes to ApiException's handler. Both branches dismiss the dialog shown by
        // the click handler.
        service.putEditQuestion(updQuestionReqModel).subscribeOn(Schedulers.io()).flatMap(YxService::msgOrError)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((s) -> {
                    dialog.dismiss();
                    ToastUtils.show(this,s);
                    Intent data = new Intent();
                    // The caller gets the saved text under "question" with result code 20, and
                    // must match that code to pick up the edit.
                    data.putExtra("question",updQuestionReqModel.getQuestion());
                    setResult(20,data);
                    finish();
                },(throwable -> {
                    dialog.dismiss();
                    ApiException.exceptionHandler(this, throwable);
                }));
    }


}
