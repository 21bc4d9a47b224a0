/*
 * Registers itself with the application. If a network is available, it waits three seconds on a
 * background thread and then starts MainActivity; without a network it only shows a toast and
 * stays on screen.
 */
package com.rennomex.yunxiao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.ToastUtils;

public class TwoLogAct extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twolog_act);
		MyApplication.getInstance().addActivity(this);
		if (Network.isNetwork(getApplicationContext())) {
			// 网络正常
			newThread();
		} else {
			// 网络异常
			ToastUtils.show(getApplicationContext(),
					getResources().getString(R.string.network_fail));
		}

	}

	private void newThread() {
		new Thread(new Runnable() {
			public void run() {
				try {
					// The wait runs off the main thread, so the UI stays responsive. This activity
					// is not finished after MainActivity starts.
					Thread.sleep(3000);
					Intent intent = new Intent(getApplicationContext(),
							MainActivity.class);
					startActivity(intent);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

}
