/*
 * Activity that only inflates the contact information layout and adds no behaviour beyond
 * BaseActivity.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;

public class ContactInformationAct extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_information);
	}

}
