/*
 * Shows one homework task for a class: the students who handed it in or signed for it, those who
 * did not, and the score for paper homework. onCreate reads the task from the Intent extras and
 * picks one of three modes from task_type and ifNeedSumbit. It then labels the two lists and calls
 * netDate to load both student lists. The chosen tag goes into both adapters and into the score
 * sent when a submitted student is opened. Screens opened from here report back through
 * onActivityResult, which either closes this screen or reloads the data.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.WeiJiaoHomeworkAdapter;
import com.rennomex.yunxiao.adapter.YiJiaoHomeworkAdapter;
import com.rennomex.yunxiao.base.Base2Activity;
import com.rennomex.yunxiao.db.beannew.HomeWorkPersonReqModel;
import com.rennomex.yunxiao.db.beannew.HomeWorkPersonRespModel;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckHomeworkNoReslhAct extends Base2Activity{

	@Bind(R.id.Lv1)
	GrapeListview Lv1;	
	@Bind(R.id.Lv2)
	GrapeListview Lv2;
	@Bind(R.id.tv_homework_name)
	TextView tvHomeworkName;
	@Bind(R.id.check_homeworkname_tv)
	TextView checkHomeworknameTv;
	@Bind(R.id.check_homeworkpoint_tv)
	TextView check_homeworkpoint_tv;
	@Bind(R.id.lin_shiti)
	LinearLayout lin_shiti;
	@Bind(R.id.tv_check_flag_up)
	TextView tv_check_flag_up;	
	@Bind(R.id.tv_check_flag_down)
	TextView tv_check_flag_down;
	
	YxApi4Hrb yxService4Hrb;
	/**
	 * Read from the extra of the same name and defaults to true when that extra is absent. The
	 * sign-for mode is chosen only when this is false and task_type is "1".
	 */
	boolean ifNeedSumbit;
	String task_type;
	String taskId;
	String classId;
	String workStatus;
	String title;
	YiJiaoHomeworkAdapter yiJiaoHomeworkAdapter;
	WeiJiaoHomeworkAdapter weiJiaoHomeworkAdapter;
	HomeWorkPersonRespModel homeWorkPersonRespModel;
	/**
	 * True only in the paper mode, and passed on as the "flag" extra when a student is opened.
	 */
	boolean flag;
	LoadingDialog dialog;
	/**
	 * Mode marker set once in onCreate: "1" for paper, "2" for electronic with no hand-in, and "3"
	 * for any other case. It is handed to both adapters and picks the score text in the item
	 * click.
	 */
	String tag;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_homeworknoshuaxin);
		ButterKnife.bind(this);
		yxService4Hrb = YxService4Hrb.createYxService4Yw();
		setTitle("查看作业");
		setbtn_rightTxtRes("作业内容");
		dialog=new LoadingDialog(this, getString(R.string.loading));
		// Starts as an empty model so the field is never null before the response arrives, and
		// netDate replaces it with the server response.
		homeWorkPersonRespModel=new HomeWorkPersonRespModel();
		task_type=getIntent().getStringExtra("task_type");
		ifNeedSumbit=getIntent().getBooleanExtra("ifNeedSumbit",true);
		workStatus=getIntent().getStringExtra("workStatus");
		taskId=getIntent().getStringExtra("taskId");
		title=getIntent().getStringExtra("title");
		classId=getIntent().getStringExtra("classId");
		tvHomeworkName.setText(StringUtils.nullStrToEmptyString(title));
		// This branch matches any task_type that contains the digit 0, so it is tested before the
		// exact "1" check. In this mode a workStatus of "2" shows a fixed not-yet-marked text
		// instead of fetching the score.
		if(task_type.contains("0")){//实体
			tag="1";
			tv_check_flag_up.setText("已交作业学生");
			tv_check_flag_down.setText("未交作业学生名单");
			lin_shiti.setVisibility(View.VISIBLE);
			flag=true;
			if(StringUtils.isEquals(workStatus, "2")){
				check_homeworkpoint_tv.setText("未完成批阅");
			}else{
				netDateScore();
			}
			
		}else if(task_type.equals("1")&&!ifNeedSumbit){//无需交电子作业
			flag=false;
			tag="2";
			lin_shiti.setVisibility(View.GONE);
			tv_check_flag_down.setText("未签收作业学生名单");
			tv_check_flag_up.setText("已签收作业学生");
		}else{//电子
			flag=false;
			tag="3";
			tv_check_flag_up.setText("已交作业学生");
			tv_check_flag_down.setText("未交作业学生名单");
			lin_shiti.setVisibility(View.GONE);
		}
		
		Lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				MobclickAgent.onEvent(CheckHomeworkNoReslhAct.this, "teClassTask_studentList");
				Intent intent=new Intent(getApplicationContext(),ViewPersonJobsInfoAct.class);
				// position indexes getSubmits() directly because Lv1's adapter is built from that
				// same list in netDate.
				intent.putExtra("studentId", homeWorkPersonRespModel.getSubmits().get(position).getStudentId());
				intent.putExtra("taskId", taskId);
				intent.putExtra("isFinished", homeWorkPersonRespModel.getSubmits().get(position).isIsRead());
				intent.putExtra("taskName", StringUtils.nullStrToEmptyString(title));
				intent.putExtra("classId", classId);
				intent.putExtra("flag", flag);
				// Only read submissions get a score. For example, with tag "1" and a synthetical
				// mark of 85 the extra is "85分", while tag "3" uses the plain mark instead. Tag
				// "2" and unread entries get "-".
				if (homeWorkPersonRespModel.getSubmits().get(position).isIsRead()) {
					if(StringUtils.isEquals("1",tag)){
						intent.putExtra("taskScore", homeWorkPersonRespModel.getSubmits().get(position).getSyntheticalMark() + "分");
					}else if(StringUtils.isEquals("2",tag)){
						intent.putExtra("taskScore","-");
					}else{
						intent.putExtra("taskScore", homeWorkPersonRespModel.getSubmits().get(position).getMark() + "分");
					}
				} else {
					intent.putExtra("taskScore","-");
				}
				// Request code 1101 is matched in onActivityResult so the lists reload after the
				// student screen returns result 1101.
				startActivityForResult(intent, 1101);
			}
		});
		netDate();
	}
	
	//获取得分
	private void netDateScore() {
		yxService4Hrb.getScore(taskId, classId)
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(
				scoreModel -> {
					// The score has "分" appended and is set on the main thread. On failure the
					// text is cleared before the shared error handler runs.
					check_homeworkpoint_tv.setText(StringUtils.nullStrToEmpty(scoreModel.getScore()+"分"));	
				},
				throwable -> {
					check_homeworkpoint_tv.setText("");
					ApiException4Hrb.exceptionHandler(CheckHomeworkNoReslhAct.this,throwable);
				});	
	}
	
	private void netDate() {
		// The dialog is dismissed in both the success and the error callback, so it closes however
		// the request ends.
		dialog.show();
		HomeWorkPersonReqModel homeWorkPersonReqModel=new HomeWorkPersonReqModel();
		homeWorkPersonReqModel.setTaskId(taskId);
		yxService4Hrb.postPersonList(homeWorkPersonReqModel)
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(
				homeWorkPersonRespModels -> {
					homeWorkPersonRespModel=homeWorkPersonRespModels;
					dialog.dismiss();
					// Each list gets an adapter only when it has at least one entry, and an empty
					// or null list just hides its heading text.
					if(homeWorkPersonRespModels.getSubmits()!=null && homeWorkPersonRespModels.getSubmits().size()>0){						
						yiJiaoHomeworkAdapter=new YiJiaoHomeworkAdapter(getApplicationContext(), homeWorkPersonRespModel.getSubmits(),tag);
						Lv1.setAdapter(yiJiaoHomeworkAdapter);
						tv_check_flag_up.setVisibility(View.VISIBLE);
						yiJiaoHomeworkAdapter.notifyDataSetChanged();						
					}else{
						tv_check_flag_up.setVisibility(View.GONE);
					}					
					if(homeWorkPersonRespModels.getNosubmits()!=null && homeWorkPersonRespModels.getNosubmits().size()>0){
						tv_check_flag_down.setVisibility(View.VISIBLE);
						weiJiaoHomeworkAdapter=new WeiJiaoHomeworkAdapter(getApplicationContext(),homeWorkPersonRespModel.getNosubmits(),tag);
						Lv2.setAdapter(weiJiaoHomeworkAdapter);
						weiJiaoHomeworkAdapter.notifyDataSetChanged();
					}else{
						tv_check_flag_down.setVisibility(View.GONE);
					}
				},
				throwable -> {
					dialog.dismiss();
					ApiException4Hrb.exceptionHandler(CheckHomeworkNoReslhAct.this,throwable);
				});

	}
	
	@Override
	protected void rightOnClick() {
		Intent intent=new Intent(this,ViewJobsAct.class);
		intent.putExtra("classId", classId);
		intent.putExtra("taskId", taskId);
		startActivityForResult(intent, 1001);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A 1001 result from the task content screen is passed up to this screen's caller as 1101,
		// and this screen then closes.
		if(requestCode==1001 && resultCode==1001){
			setResult(1101);
			finish();
		}
		if(requestCode==1101 && resultCode==1101){
			// Reports 1101 to the caller, then fetches the score and both lists again. The score
			// call runs here whatever the mode.
			setResult(1101);
			//刷新除了作业内容之外的数据
			netDateScore();
			netDate();
		}
	}
}
