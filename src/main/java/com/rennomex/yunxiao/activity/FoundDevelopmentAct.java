/*
 * Static page that shows the faxian_list_item_item layout, titled from the "titlename" extra, with
 * the right title button hidden.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;

public class FoundDevelopmentAct extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faxian_list_item_item);
	}

	@Override
	protected void initView() {
		setTitle(getIntent().getStringExtra("titlename"));
		hidebtn_right();
	}
}
