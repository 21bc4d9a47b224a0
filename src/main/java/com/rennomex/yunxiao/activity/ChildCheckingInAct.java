/*
 * Loads a list of child records from the server and shows them in a ListView. onCreate builds the
 * screen, and init shows the loading dialog. If a network is present, Net4ChildCheckInfo sends the
 * stored username, auth code and school id with a fixed service id through NetConnection. The
 * success callback then turns the JSON array into ChildCheckingIn objects for the list adapter.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.ChildCheckingInAdapter;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.ChildCheckingIn;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class ChildCheckingInAct extends BaseActivity {

	private ListView listView;
	private List<ChildCheckingIn> childCheckInList;
	private Intent intent;
	private LoadingDialog mDialog ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_child_checking_in);
		intent = getIntent();
		init();
		// init has already shown the loading dialog; without a network it is closed here.
		if (Network.isNetwork(this)) {			
			Net4ChildCheckInfo();			
		} else {
			mDialog.dismiss();
			ToastUtils.show(this, R.string.network_fail);
		}
	}

	private void init() {
		listView = (ListView) findViewById(R.id.child_checkin_listview);
		hidebtn_right();
		// The title comes from the "titlename" extra supplied by the caller.
		setTitle(intent.getStringExtra("titlename"));
		mDialog = new LoadingDialog(this, getString(R.string.loading));
		// Touching outside closes the dialog. In code, the request callbacks dismiss it.
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.show();
	}

	// 获取网络上的子女信息
	private void Net4ChildCheckInfo() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("username",
				Spf4RefreshUtils.getUsername(getApplicationContext()));
		map.put("authCode",
				Spf4RefreshUtils.getAuthCode(getApplicationContext()));
		map.put("schoolId",
				Spf4RefreshUtils.getSchoolId(getApplicationContext()));
		map.put("serviceId",
				"ChenJianService$$GetSOYMCI$$V01");
		new NetConnection(getApplicationContext(), new NetConnection.SuccessCallback() {
			@Override
			public void onSuccess(JSONArray result) {
				// A null array and an empty array both show the no-children toast, but only null
				// stops here. An empty array still parses to an empty list and sets an adapter
				// with no rows.
				if (result == null || result.length() == 0) {
					ToastUtils.show(ChildCheckingInAct.this, "没有孩子信息,请添加孩子!");
				}
				if (result == null) {
					mDialog.dismiss();
					return;
				}
				Gson gson = new Gson();
				// Gson maps each element of the array onto a ChildCheckingIn through the List type
				// carried by the TypeToken.
				childCheckInList = gson.fromJson(
						result.toString(),
						new TypeToken<List<ChildCheckingIn>>() {
						}.getType());
				
				ChildCheckingInAdapter adapter = new ChildCheckingInAdapter(ChildCheckingInAct.this, childCheckInList);
				listView.setAdapter(adapter);
				mDialog.dismiss();
			}

		}, new NetConnection.FailCallback() {
			@Override
			public void onFail(String result) {
				// On failure the dialog closes and the string passed in by NetConnection is shown
				// as a toast.
				mDialog.dismiss();
				ToastUtils.show(getApplicationContext(), result);
			}

		}, map);
	}
}
