/*
 * Attendance statistics screen that only inflates its layout, takes its title from the titlename
 * intent extra and hides the right title-bar button.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;

/***
 * 出勤统计页面
 */
public class SigninAttendanceAct extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signinattendance);
		
		
	}
	@Override
	protected void initView() {
		setTitle(getIntent().getStringExtra("titlename"));
		hidebtn_right();
	}
}
