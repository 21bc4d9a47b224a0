/*
 * Lets the signed-in user set a new password: initView shows the stored username and reads an
 * oldPassword extra, and the title bar's right button triggers rightOnClick. rightOnClick checks
 * the network and both fields, then shows a fresh loading dialog and calls ChangePassword2Service.
 * On a server reply, the local current-user row and the stored preferences are updated with the
 * new password before the app moves to MainActivity.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetChangePasswordAct extends BaseActivity{
	private String oldPassword;
	private EditText newpassEditText;
	private EditText twopassEditText;
	private YxApi4Hrb yxApi;
	private LoadingDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_change_password);
		yxApi = YxService4Hrb.createYxService4Yx();
	}
	@Override
	protected void initView() {
		setbtn_rightTxtRes(R.string.baocun);
		setTitle(R.string.xiugaimima);		
		oldPassword=getIntent().getStringExtra("oldPassword");
		TextView denglu_textTextView=(TextView) findViewById(R.id.changedenglu_name);
		newpassEditText=(EditText) findViewById(R.id.change_newpassword);
		twopassEditText=(EditText) findViewById(R.id.change_twopassword);
		denglu_textTextView.setText(Spf4RefreshUtils
				.getUsername(SetChangePasswordAct.this.getApplicationContext()));
	}
	@Override
	protected void rightOnClick() {
		super.rightOnClick();
		if (Network.isNetwork(SetChangePasswordAct.this
				.getApplicationContext())) {
			// The new password must be 6 to 16 characters and the confirm field non-empty; e.g.
			// "abc12" (5 characters), a 17-character entry or an empty confirm field all show the
			// length toast.
			if((!StringUtils.isEmpty(newpassEditText.getText().toString()))
					&&(newpassEditText.getText().toString().length()>=6)&&
					(newpassEditText.getText().toString().length()<=16)
					&&(!StringUtils.isEmpty(twopassEditText.getText().toString()))){
				// Only matching fields proceed; a new dialog is built on each valid click and is
				// dismissed by the callbacks.
				if(StringUtils.isEquals(newpassEditText.getText().toString(),twopassEditText.getText().toString())){
					dialog  = new LoadingDialog(SetChangePasswordAct.this, 
							SetChangePasswordAct.this.getResources().getString(R.string.uploading_data));
					dialog.setCanceledOnTouchOutside(true);
					dialog.show();
					ChangePassword2Service();
					
				}else{
					ToastUtils.show(SetChangePasswordAct.this
							.getApplicationContext(),R.string.input_not_same);
				}
			}else{
				ToastUtils.show(SetChangePasswordAct.this.getApplicationContext(),"密码在6-16个字符");
			}
						

		} else {
			ToastUtils.show(SetChangePasswordAct.this
					.getApplicationContext(),getResources().getString(R.string.network_fail));
		}
	}
	private void ChangePassword2Service() {
		
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("username", Spf4RefreshUtils.getUsername(getApplicationContext()));
			map.put("authCode",Spf4RefreshUtils.getAuthCode(getApplicationContext()));
			// The Editable objects themselves, not Strings, are put in the map for both password
			// fields.
			map.put("newPwd",newpassEditText.getText());
			map.put("confirmNewPwd",twopassEditText.getText());
			map.put("serviceId","UserService$$UpdUserPwd$$V01");
			new NetConnection(SetChangePasswordAct.this.getApplicationContext(), new NetConnection.SuccessCallback() {
				
				@Override
				public void onSuccess(JSONArray result) {
					
					try {
						JSONObject object = result.getJSONObject(0);
						
						// The server's newPwd value, not the typed text, is what goes into the
						// local database and setMD5PassWord; the typed confirm text goes to
						// setPassWord.
						String newPwd = object.getString("newPwd");
						CurrentUserDao dao=new CurrentUserDao(getApplicationContext());
						// The where clause is built by concatenation, for example "username="
						// followed by the stored username as a quoted SQL literal.
						if (dao.update_currentUser("password",newPwd, 
								"username="+DatabaseUtils.sqlEscapeString(Spf4RefreshUtils.getUsername(getApplicationContext())))) {
							// Runs only when the local update reports success; if it returns
							// false, or a JSONException comes from a missing key, the loading
							// dialog stays open and the screen remains.
							Spf4RefreshUtils.setPassWord(getApplicationContext(), twopassEditText.getText().toString());
							Spf4RefreshUtils.setMD5PassWord(getApplicationContext(), newPwd);
							dialog.dismiss();
							ToastUtils.show(SetChangePasswordAct.this.getApplicationContext(),
									object.getString("msg"));
							Intent intent = new Intent(SetChangePasswordAct.this
									.getApplicationContext(), MainActivity.class);
							// MainActivity is started before finish so the user lands on it;
							// into_left is passed for both the enter and exit animation.
							startActivity(intent);
							overridePendingTransition(R.anim.into_left,
									R.anim.into_left);
							
							finish();
						}
						
						
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					
					
				}
			},new NetConnection.FailCallback() {
				
				@Override
				public void onFail(String result) {
					
					dialog.dismiss();
					ToastUtils.show(SetChangePasswordAct.this
							.getApplicationContext(), result);
				}
			}, map);
	
	}
}
