/*
 * Lists the messages of one subscription account, named by the titlename and id extras, in a
 * pull-to-refresh list, and opens a tapped message in WwwAct. loadMessages posts a LstMessage
 * request with the current createDate and pullOrPush values. The refresh listener and the response
 * and error listeners each receive this activity, and healthList is the list the adapter shows.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.Health;
import com.rennomex.yunxiao.db.dao.ArticlePraiseDao;
import com.rennomex.yunxiao.net.ApiRequest;
import com.rennomex.yunxiao.utils.DateUtils;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.utils.UserSession;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.pulltorefresh.PullToRefreshBase.Mode;
import com.rennomex.yunxiao.view.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class HealthSafeDetailsAct extends BaseActivity implements
		AdapterView.OnItemClickListener {

	String username;
	ArticlePraiseDao articleDao;
	private String titleName;
	private String subAccountId;

	PullToRefreshListView refreshList;
	private ListView listView;
	HealthListAdapter adapter;
	LinkedList<Health> healthList;
	LoadingDialog loadingDialog;
	String pullOrPush;
	long createDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_safe_details);
		titleName = getIntent().getStringExtra("titlename");
		setTitleText(titleName);
		subAccountId = getIntent().getStringExtra("id");
		initViews();
		// The dialog is created after initViews and shown before the network check. When offline,
		// it is dismissed at once and a toast is shown instead of loading.
		loadingDialog = new LoadingDialog(this, getString(R.string.loading));
		loadingDialog.show();
		if (NetworkUtils.isConnected(this)) {
			loadMessages();
		} else {
			loadingDialog.dismiss();
			ToastUtils
					.show(this, R.string.network_fail);
		}
	}

	private void initViews() {
		articleDao = new ArticlePraiseDao(this);
		username = UserSession.getUsername(this);
		refreshList = (PullToRefreshListView) findViewById(R.id.health_list);
		// Both ends of the list can be pulled to trigger a refresh.
		refreshList.setMode(Mode.BOTH);
		listView = refreshList.getRefreshableView();
		listView.setItemsCanFocus(false);
		healthList = new LinkedList<Health>();
		adapter = new HealthListAdapter(this, this, healthList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The first request uses the current time and the push direction. loadMessages reads both
		// fields at the moment it is called, so they must be updated before each later call.
		createDate = DateUtils.currentTime();
		pullOrPush = "push";
		refreshList.setOnRefreshListener(new HealthRefreshListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// List positions are one higher than healthList indices: position 1 maps to the first
		// message.
		Health health = healthList.get(position - 1);
		// Records the article as read along with its praise and favorite flags, then grays its
		// title right away so the row looks read without a reload.
		articleDao.saveReadRecord(health.getId() + "",
				health.getIfPraise(), health.getIfFavorite(), username);
		((TextView) view.findViewById(R.id.title_article_list_fragment_item))
				.setTextColor(getResources().getColor(R.color.gray95));
		Intent intent = new Intent(HealthSafeDetailsAct.this, WwwAct.class);
		intent.putExtra("pagerUrl", health.getUrl());
		intent.putExtra("titles", health.getTitle());
		intent.putExtra("img", health.getFace_img());
		intent.putExtra("titlename", titleName);
		intent.putExtra("ifPraise", health.getIfPraise());
		intent.putExtra("messageId", health.getId() + "");
		intent.putExtra("ifFavorite", health.getIfFavorite());
		// The showBottom flag and the value 1 below are the same for every message opened from
		// this list.
		intent.putExtra("showBottom", true);
		intent.putExtra("jiaoYuOrHealth", 1);
		startActivity(intent);
	}

	final void loadMessages() {
		Map<String, Object> postMap = new HashMap<String, Object>();
		postMap.put("username", UserSession.getUsername(this));
		postMap.put("authCode", UserSession.getAuthCode(this));
		postMap.put("createDate", createDate);
		postMap.put("pullOrPush", pullOrPush);
		postMap.put("subAccountId", subAccountId);
		postMap.put("serviceId", "SubAccountService$$LstMessage$$V01");
		new ApiRequest(this, new HealthMessagesResponseListener(this), new HealthMessagesErrorListener(this),
				postMap);
	}
}
