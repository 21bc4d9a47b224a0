/*
 * Shows the contact list: the title comes from the "titlename" extra, and container_contact gets
 * ContactFragment or ContactFragmentNew depending on Spf4RefreshUtils.isNewPlf.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.fragment.ContactFragment;
import com.rennomex.yunxiao.fragment.ContactFragmentNew;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;

/**
 * 联系人
 */
public class ContactAct extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actitvity_contact);
	}

	@Override
	protected void initView() {
		setTitle(getIntent().getStringExtra("titlename"));

		if (!Spf4RefreshUtils.isNewPlf(getApplicationContext())) {
			// commitAllowingStateLoss does not throw if the activity's state was already saved,
			// but then the fragment change may not be restored later.
			getSupportFragmentManager().beginTransaction().replace(R.id.container_contact, new ContactFragment()).commitAllowingStateLoss();
		}else{
			getSupportFragmentManager().beginTransaction().replace(R.id.container_contact, new ContactFragmentNew()).commitAllowingStateLoss();
		}
	}
	
}
