/*
 * Shows how many recipients have not received a message and lists their names. onCreate reads
 * schoolId, classId and messageId from the intent, shows a loading dialog and calls Net4GetName in
 * one pass. The request asks for teachers when classId is empty and for guardians otherwise, and
 * its reply fills the count and name views.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowNoReceivedNameAct extends BaseActivity {

	private TextView num;
	private TextView name;
	private String schoolId;
	private String classId;
	private LoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_no_received_name);
		setTitle(getString(R.string.num_statistics));
		num = (TextView) findViewById(R.id.num_no_received_name);
		name = (TextView) findViewById(R.id.text_no_received_name);

		// 获取学校id、班级id
		schoolId = getIntent().getStringExtra("schoolId");
		classId = getIntent().getStringExtra("classId");

		mLoadingDialog = new LoadingDialog(this, getString(R.string.loading));
		mLoadingDialog.show();
		Net4GetName();
	}

	private void Net4GetName() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("username", Spf4RefreshUtils.getUsername(this));
		map.put("authCode", Spf4RefreshUtils.getAuthCode(this));

		// An empty classId selects the teacher list keyed by schoolId; otherwise the guardian list
		// for that class is requested, with classId read again from the intent.
		if (StringUtils.isEmpty(classId)) {
			map.put("serviceId", "MessageService$$LstNoReceivedTeacher$$V01");
			map.put("schoolId", schoolId);
		} else {
			map.put("serviceId", "MessageService$$LstNoReceivedGuaridian$$V01");
			map.put("classId", getIntent().getStringExtra("classId"));

		}
		map.put("messageId", getIntent().getStringExtra("messageId"));

		new NetConnection(ShowNoReceivedNameAct.this, new NetConnection.SuccessCallback() {

			@Override
			public void onSuccess(JSONArray result) {
				// Dismissed before parsing, so a malformed reply still closes the dialog.
				mLoadingDialog.dismiss();
				try {
					JSONObject object = result.getJSONObject(0);
					num.setText("未收到("
							+ object.getString("NoReceiveCount") + "人)");
					// Commas in the nickname string become 、, e.g. "A,B,C" shows as "A、B、C"; the
					// count line reads 未收到(3人) for a NoReceiveCount of 3.
					name.setText(object.getString("userNickStr").replace(",", "、"));

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, new NetConnection.FailCallback() {

			@Override
			public void onFail(String result) {

				mLoadingDialog.dismiss();
				ToastUtils.show(ShowNoReceivedNameAct.this, result);
			}
		}, map);

	}

}
