/*
 * Lets the user write a reply to an answer comment and post it. onCreate reads the target id, the
 * replied-to name, the username and the comment id from the intent. A throttled click on the
 * title's right button checks the text and calls netCommit, which fills an AnswerCommentReqModel
 * and posts it. The screen finishes right after starting the request, so a success result is
 * ignored and only errors reach ApiException's handler.
 */
package com.rennomex.yunxiao.activity;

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
import com.rennomex.yunxiao.model.AnswerCommentReqModel;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReplyAct extends BaseActivity {
	@Bind(R.id.ed_reply)
	EditText
	ed_reply;
	String id;
	String replyname;
	LinearLayout title_right;
	AnswerCommentReqModel answerCommentReqModel;
	YxApi service;
	String username = "";
	private String answerCommentId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reply);
		service = YxService.createYxService();
		ButterKnife.bind(this);
		setTitle("回复");
		id = getIntent().getStringExtra("id");
		setbtn_rightTxtRes("提交");
		replyname = getIntent().getStringExtra("replyname");
		// The hint shows the replied-to name, or "回复:null" when the extra is missing.
		ed_reply.setHint("回复:" + replyname);
		answerCommentReqModel = new AnswerCommentReqModel();
		username = getIntent().getStringExtra("username");
		answerCommentId = getIntent().getStringExtra("answerCommentId");
		title_right = (LinearLayout) findViewById(R.id.title_right);
		// throttleFirst drops taps within a second of an accepted one; for example, two taps 300
		// ms apart send one reply.
		RxView.clicks(title_right)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.subscribe(aVoid -> {
					// Empty text only shows a toast and keeps the screen open, so nothing is sent.
					if (StringUtils.isEmpty(ed_reply.getText().toString())) {
						ToastUtils.show(getApplication(), "回复不能为空");
					} else {
						netCommit();  //网络访问
						finish();
						//在点击了提交按钮后，且回复内容不为空，关闭当前界面，返回上一界面
						overridePendingTransition(R.anim.into_right, R.anim.out_right);
					}
				});
	}

	private void netCommit() {
		answerCommentReqModel.setContent(ed_reply.getText().toString());
		answerCommentReqModel.setReplyUsername(username);
		answerCommentReqModel.setReplyToCommentId(answerCommentId);
		// The reply message is mapped out but the success handler does nothing with it; failures
		// go to ApiException.exceptionHandler with this activity.
		service.postAllAnswerReply(id, answerCommentReqModel)
				.subscribeOn(Schedulers.io())
				.map(stringResult -> stringResult.getMsg())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						s -> {
						},
						throwable -> ApiException.exceptionHandler(this, throwable)
				);
	}
}
