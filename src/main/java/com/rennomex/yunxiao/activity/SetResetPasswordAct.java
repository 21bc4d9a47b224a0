/*
 * Lets a user set a new password for a guardian account identified by the number typed into the
 * first field. The right title-bar button runs rightOnClick, which checks the network, a non-empty
 * number, two non-empty password fields and that they match, each failure giving its own toast.
 * When all pass it shows a fresh loading dialog and calls resetPasword4Guardian, which posts the
 * stored username, auth code and school id with the typed values and shows the server's msg on
 * success. The screen stays open afterwards.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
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

public class SetResetPasswordAct extends BaseActivity{
	private EditText request_num;
	private EditText requestnewpassEditText;
	private EditText requesttwopassEditText;
	private LoadingDialog dialog;
	private static final String TAG = "SetResetPasswordAct";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_reset_password);
	}
	@Override
	protected void initView() {
		setbtn_rightTxtRes(R.string.baocun);
		setTitle(R.string.weijiazhang);
		request_num=(EditText) findViewById(R.id.request_num);
		requestnewpassEditText=(EditText) findViewById(R.id.request_newpass);
		requesttwopassEditText=(EditText) findViewById(R.id.request_twopass);
	}
	@Override
	protected void rightOnClick() {
		super.rightOnClick();
		if (Network.isNetwork(SetResetPasswordAct.this
				.getApplicationContext())) {
			// Check order decides the toast: an empty number is reported first even when the
			// passwords are also empty; with a number filled, new "a" and confirm "" gives the
			// empty-password toast, and "a" against "b" gives input_not_same.
			if(!StringUtils.isEmpty(request_num.getText().toString())){
				if(StringUtils.isEmpty(requestnewpassEditText.getText().toString())||(StringUtils.isEmpty(requesttwopassEditText.getText().toString()))){
					ToastUtils.show(SetResetPasswordAct.this.getApplicationContext(),"密码不能为空！");
			}else {
				if(StringUtils.isEquals(requestnewpassEditText.getText().toString(),requesttwopassEditText.getText().toString())){
					dialog  = new LoadingDialog(SetResetPasswordAct.this, 
							SetResetPasswordAct.this.getResources().getString(R.string.uploading_data));
					dialog.setCanceledOnTouchOutside(true);
					dialog.show();
					resetPasword4Guardian();
					
				}
				else {
						ToastUtils.show(SetResetPasswordAct.this
								.getApplicationContext(), R.string.input_not_same);
					}
			}
			}
			else {
				ToastUtils.show(SetResetPasswordAct.this
						.getApplicationContext(), "手机号码不能为空！");
			}

		} else {
			ToastUtils.show(SetResetPasswordAct.this
					.getApplicationContext(), getResources().getString(R.string.network_fail));
		}
	}
	
	private void resetPasword4Guardian() {
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("username",Spf4RefreshUtils.getUsername(getApplicationContext()));
		map.put("authCode",Spf4RefreshUtils.getAuthCode(getApplicationContext()));
		map.put("schoolId",Spf4RefreshUtils.getSchoolId(getApplicationContext()));
		// The number field is sent as guardianname; all three typed values go in as Editable
		// objects.
		map.put("guardianname",request_num.getText());
		map.put("newPwd",requestnewpassEditText.getText());
		map.put("confirmNewPwd",requesttwopassEditText.getText());
		map.put("serviceId","UserService$$UpdGuardianPwd$$V01");
		new NetConnection(SetResetPasswordAct.this.getApplicationContext(), new NetConnection.SuccessCallback() {
			
			@Override
			public void onSuccess(JSONArray result) {
				
				try {
					JSONObject object = result.getJSONObject(0);
					
					// the response must carry the new password; it is not logged
					object.getString("newPwd");
					// Dismissal follows the newPwd read, so a reply lacking newPwd throws before
					// it and leaves the dialog showing, while one lacking msg dismisses but shows
					// no toast.
					dialog.dismiss();
					ToastUtils.show(SetResetPasswordAct.this.getApplicationContext(),
							object.getString("msg"));
					
					
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				
				
			}
		},new NetConnection.FailCallback() {
			
			@Override
			public void onFail(String result) {
				
				dialog.dismiss();
				ToastUtils.show(SetResetPasswordAct.this
						.getApplicationContext(), result);
			}
		}, map);
		
		
		
	}
	
	
	
	
	
	

}
