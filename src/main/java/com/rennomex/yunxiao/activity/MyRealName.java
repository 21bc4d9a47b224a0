/*
 * Screen for editing the user's real name. onCreate reads the intent, username and authCode.
 * initView prefills the field from "name" and adds a watcher that keeps the text at 24 characters
 * or fewer and toggles the right button. On save, the regex-checked text is sent through
 * NetConnection as a map tagged with a serviceId. On success, real_name is written to the local
 * current-user row for this username.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 修改真实姓名
 *
 */
public class MyRealName extends BaseActivity implements View.OnClickListener {
	private EditText my_nameEditText;
	Button btn_clean_search;
	private CurrentUserDao currentUserDao;
	private String name;
	private String titlename;
	Intent intent;
	String usernick;
	int mMaxLenth;
	String authCode;
	private String username;
	LoadingDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView reads intent, so it has to be assigned before initView runs.
		intent = this.getIntent();
		setContentView(R.layout.activity_my_real_name);
		username = Spf4RefreshUtils.getUsername(getApplicationContext());
		authCode = Spf4RefreshUtils.getAuthCode(getApplicationContext());
	}

	@Override
	protected void initView() {
		name = intent.getStringExtra("name");
		titlename = intent.getStringExtra("titlename");
		currentUserDao = new CurrentUserDao(getApplicationContext());
		my_nameEditText = (EditText) findViewById(R.id.my_real_name);
		my_nameEditText.setText(name);
		// Uses the EditText's length, so a null "name" extra gives a selection of 0.
		my_nameEditText.setSelection(my_nameEditText.length());
		mMaxLenth = 24;// 控制输入的最大长度
		// 清除内容
		btn_clean_search = (Button) findViewById(R.id.btn_clean_search_real);
		btn_clean_search.setOnClickListener(this);
		setTitle(intent.getStringExtra("titlename"));
		setbtn_rightTxtRes(R.string.baocun);

		my_nameEditText.addTextChangedListener(new TextWatcher() {
			private int cou = 0;

			int selectionEnd = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				cou = before + count;

				my_nameEditText.setSelection(my_nameEditText.length());
				cou = my_nameEditText.length();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// An empty field makes the right button unclickable and gray. Any text makes it
				// clickable and orange.
				if (s.length() == 0) {
					getbtn_right_txt().setClickable(false);
					getbtn_right_txt().setTextColor(
							getResources().getColor(R.color.gray));
				} else {

					getbtn_right_txt().setClickable(true);
					getbtn_right_txt().setTextColor(
							getResources().getColor(R.color.orange));
					// Same trimming as the nickname screen, but with a 24-character cap and no
					// toast. For example, 30 characters become delete(24, 30).
					if (cou > mMaxLenth) {

						selectionEnd = my_nameEditText.getSelectionEnd();
						s.delete(mMaxLenth, selectionEnd);
						my_nameEditText.setText(s.toString());
					}
				}
			}
		});
	}

	@Override
	protected void rightOnClick() {
		// The base class's right-button handling runs before validation.
		super.rightOnClick();
		// The text is not trimmed, so a leading or trailing space such as " 张三" fails the regex
		// below. Empty text matches the * pattern and passes.
		usernick = my_nameEditText.getText().toString();
		if (!my_nameEditText.getText().toString()
				.matches("[a-zA-Z0-9_\u4e00-\u9fa5]*")) {

			ToastUtils.show(MyRealName.this, "不能包含非法字符");

		} else {

			dialog = new LoadingDialog(this, getResources().getString(R.string.uploading_data));
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			if (Network.isNetwork(this)) {
				UpdateRelName();
			} else {
				dialog.dismiss();
				ToastUtils.show(this, getResources().getString(R.string.network_fail));
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_clean_search_real:

			my_nameEditText.getText().clear();
			break;

		default:
			break;
		}
	}

	private void UpdateRelName() {
		// Request body for NetConnection: the credentials from preferences, the new name, and a
		// fixed serviceId naming the operation.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("username", username);
		map.put("authCode", authCode);
		map.put("realname", usernick);
		map.put("serviceId", "UserService$$UpdRealname$$V01");
		new NetConnection(getApplicationContext(), new NetConnection.SuccessCallback() {

			@Override
			public void onSuccess(JSONArray result) {

				// sqlEscapeString quotes the username for the WHERE clause. The dialog is
				// dismissed and the screen finished only when the local update returns true.
				if (currentUserDao.update_currentUser("real_name", usernick,
						"username=" + DatabaseUtils.sqlEscapeString(username))) {

					dialog.dismiss();
					ToastUtils.show(getApplicationContext(),
							"修改真实姓名成功 !");
					finish();
				} else {
					ToastUtils.show(getApplicationContext(),
							getResources().getString(R.string.change_failed));
				}
			}
		}, new NetConnection.FailCallback() {

			public void onFail() {

			}

			@Override
			public void onFail(String result) {
				// Network failure with a message: the dialog closes and the returned text is shown
				// as a toast.
				dialog.dismiss();
				ToastUtils.show(getApplicationContext(), result);

			}
		}, map);
	}
}
