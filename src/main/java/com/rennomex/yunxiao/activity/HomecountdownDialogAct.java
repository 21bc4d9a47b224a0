/*
 * Shows a countdown image for the value passed as day and waits for the confirm button, with back
 * disabled. Days 4 to 1 show the matching countdown image and 0 a start image; confirming records
 * a flag in shared settings and, on day 0, also sets a second flag and opens a web page with the
 * passed URL and title before closing.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseFragmentActivity;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;

public class HomecountdownDialogAct extends BaseFragmentActivity implements
		View.OnClickListener {
	/**
	 * Stays -1 when no extras arrive, which makes onCreate finish at once; if extras exist without
	 * a day entry, Bundle.getInt returns 0 and the start image is shown.
	 */
	int day = -1;
	private String pagerUrl = "";
	private String titlename;
	@Bind(R.id.img_daojishi)
	ImageView imgDaojishi;
	@Bind(R.id.bt_queding)
	Button btQueding;
	@Bind(R.id.rel)
	RelativeLayout rel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homecountdown_dialog);
		ButterKnife.bind(this);
		if (getIntent() != null && getIntent().getExtras() != null) {
			day = getIntent().getExtras().getInt("day");
			pagerUrl = getIntent().getExtras().getString("pagerUrl");
			titlename = getIntent().getExtras().getString("titlename");
		}
		btQueding.setOnClickListener(this);
		if (day == 4) {
			imgDaojishi.setImageResource(R.drawable.dao4);
		} else if (day == 3) {
			imgDaojishi.setImageResource(R.drawable.dao3);
		} else if (day == 2) {
			imgDaojishi.setImageResource(R.drawable.dao2);
		} else if (day == 1) {
			imgDaojishi.setImageResource(R.drawable.dao1);
		} else if (day == 0) {
			imgDaojishi.setImageResource(R.drawable.start);
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_queding:
			Spf4RefreshUtils.putFirstInTeacherjie(getApplicationContext(), true);
			if (day == 0) {
				Spf4RefreshUtils.putFirstTeacherjie(getApplicationContext(),
						true);
				Intent intent = new Intent(this, WwwAct.class);
				intent.putExtra("pagerUrl", pagerUrl);
				intent.putExtra("titlename", titlename);
				startActivity(intent);
			}
			finish();
			break;
		}
	}

	// 屏蔽返回按键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key leaves the confirm button as the only way to close the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
