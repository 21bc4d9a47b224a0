/*
 * Lists the followed subscription accounts, reading them from the local FollowDao first and asking
 * the server only when the store is empty. The loading dialog is shown once, in initViews.
 * onResume either fills the list from the store or starts the LstFollow request, which is handled
 * by listener objects that receive this activity. The title's right image opens the search screen.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.LstFollow;
import com.rennomex.yunxiao.db.dao.FollowDao;
import com.rennomex.yunxiao.net.ApiRequest;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.utils.UserSession;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LstFollowAct extends BaseActivity {

	int selectedIndex;
	FollowDao followDao;
	ListView followListView;
	LoadingDialog loadingDialog;
	List<LstFollow> follows;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lstfollow);
		followDao = new FollowDao(getApplicationContext());
		initViews();

		// Item clicks go to a listener object that receives this activity.
		followListView.setOnItemClickListener(new FollowItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so the stored follows are reread each time. With
		// none stored and no network, the dialog is dismissed and a toast is shown.
		follows = followDao.queryAll();
		if (follows.size() > 0) {
			loadingDialog.dismiss();
			followListView.setAdapter(new LstFollowAdapter(this,
					getApplicationContext(), follows));
		} else {
			if (NetworkUtils.isConnected(getApplication())) {
				loadFollows();
			} else {
				loadingDialog.dismiss();
				ToastUtils.show(getApplicationContext(),
						R.string.network_fail);
			}
		}
	}

	private void initViews() {
		loadingDialog = new LoadingDialog(this, getString(R.string.loading));
		loadingDialog.setCanceledOnTouchOutside(true);
		// The dialog is shown only here in onCreate; later resumes never show it again.
		loadingDialog.show();
		follows = new ArrayList<LstFollow>();
		followListView = (ListView) findViewById(R.id.lstfollowlist);
		setTitleText("订阅号");
		setTitleRightImage(R.drawable.baijia);
	}

	private void loadFollows() {
		Map<String, Object> postMap = new HashMap<String, Object>();
		postMap.put("username",
				UserSession.getUsername(getApplicationContext()));
		postMap.put("authCode",
				UserSession.getAuthCode(getApplicationContext()));
		postMap.put("serviceId", "SubAccountService$$LstFollow$$V01");
		new ApiRequest(getApplicationContext(), new LstFollowResponseListener(this),
				new LstFollowErrorListener(this), postMap);
	}

	@Override
	protected void onTitleRightClick() {
		super.onTitleRightClick();
		startActivity(new Intent(this, SearchFollowAct.class));
	}
}
