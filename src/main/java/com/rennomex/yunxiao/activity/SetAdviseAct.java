/*
 * Shows a feedback screen with a list of common problems fetched from the server, a box for the
 * advice, a second box for a contact value, and a submit button. initView builds the views, wires
 * the submit button and two text watchers, and starts NetQusestion, whose reply is parsed with
 * Gson and appended to the list the adapter shares. The watchers toggle the button, and onClick
 * checks the network and non-empty advice before showing the loading dialog and calling
 * Net4SendFeedBack. The single LoadingDialog field is dismissed by the callbacks of both requests.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.question;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;

public class SetAdviseAct extends BaseActivity implements View.OnClickListener{
	/**
	 * Backing list shared by reference with LvAdapter; NetQusestion appends to it and then
	 * notifies the adapter, so assigning a new list object here would leave the adapter showing
	 * the old one.
	 */
	private List<question> list;
	private Button tijiao;
	private ListView listView;
	private EditText edit_eamil;
	private EditText set_adviseEditText;
	private LvAdapter adapter;
	/**
	 * Built once in initView and shown before feedback is sent; the success and failure callbacks
	 * of both requests dismiss it.
	 */
	private LoadingDialog dialog;
	/**
	 * Assigned in initView; onTouchEvent dereferences it, so it must be set before any touch
	 * reaches this activity.
	 */
	private InputMethodManager inputMethodManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_advise);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 点击编辑框以外的区域 软键盘消失
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Acts only when some view has focus and that view has a window token; the null checks
			// avoid dereferencing a missing focus or token.
			if (SetAdviseAct.this.getCurrentFocus() != null
					&& SetAdviseAct.this.getCurrentFocus()
							.getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(SetAdviseAct.this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

	
	
	
@Override
	protected void initView() {
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		dialog=new LoadingDialog(SetAdviseAct.this,getString(R.string.loading));
		dialog.setCanceledOnTouchOutside(true);
		set_adviseEditText=(EditText) findViewById(R.id.set_advise);
		setTitle(R.string.yijianfankui);
		listView=(ListView)findViewById(R.id.question);
		tijiao=(Button)findViewById(R.id.tijiao);
		tijiao.setOnClickListener(this);
		// Starts disabled; the advice watcher enables it once the box holds at least one
		// character.
		tijiao.setEnabled(false);

		edit_eamil=(EditText)findViewById(R.id.email);
	    Drawable normal = SelectorUtils.createRoundDrawable(SetAdviseAct.this.getResources().getColor(R.color.tijiao),
	    		0, 20);
		Drawable pr = SelectorUtils.createRoundDrawable(SetAdviseAct.this.getResources()
				.getColor(R.color.f), 0, 20);
		Drawable pr2 = SelectorUtils.createRoundDrawable(SetAdviseAct.this.getResources()
				.getColor(R.color.huise), 0, 20);
		tijiao.setBackgroundDrawable(SelectorUtils.createSelector(normal,pr,pr2));
		list=new ArrayList<question>();
		adapter=new  LvAdapter(SetAdviseAct.this, list);
		listView.setAdapter(adapter);
		// Fires the common-problem request after the adapter is attached, so the reply always
		// finds a list and adapter to fill.
		NetQusestion();
		
		set_adviseEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any non-empty text, even spaces only, enables submit; onClick trims and rejects
				// whitespace-only advice.
				if(s.length()>0){
					tijiao.setEnabled(true);

				}else{
					tijiao.setEnabled(false);

				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		edit_eamil.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Matches only when the whole text is made of characters in the CJK range, e.g.
				// "你好" disables submit with a toast, while "a你" or "abc" enables it; the length
				// check stops an emptied box from counting, since the pattern also matches "".
				// This branch can enable submit while the advice box is empty, which onClick's
				// empty check then catches.
				if(s.toString().matches("^[\u4e00-\u9fa5]*$")&&s.length()>0){
					ToastUtils.show(SetAdviseAct.this, "不能输汉字");
					tijiao.setEnabled(false);
					
				}else{
					tijiao.setEnabled(true);

					
				}
				
				
			
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
    /**
     * Binds each question to the adv_list row layout; it keeps its own reference to the activity's
     * list, so appended items appear after notifyDataSetChanged.
     */
    class LvAdapter extends MyAdapter<question>{
    	private List<question> list;
    	private Context context;
		LvAdapter(Context scontext, List<question> slist) {
			super(scontext, slist);
			context=scontext;
			list=slist;
		}
		@Override
		public int getContentView() {
			return R.layout.adv_list;
		}
		@Override
		public void onInitView(View view, int position) {
			TextView tv1=get(view, R.id.tv1);
			TextView tv2=get(view, R.id.tv2);
			// position indexes the shared list, so each row shows the question's title in tv1 and
			// its content in tv2.
			tv1.setText(list.get(position).getTitle());
			tv2.setText(list.get(position).getContent());
		}
    	
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tijiao:
			System.out.println("------------------youwang");
			// Checks run in order: network first, then the trimmed advice must be non-empty, and
			// only then is the dialog shown and the request sent.
			if (Network.isNetwork(SetAdviseAct.this.getApplication())) {
				if (StringUtils.isEmpty(set_adviseEditText.getText().toString().trim())) {
					ToastUtils.show(SetAdviseAct.this.getApplicationContext(), 
							getString(R.string.content_));
				}
				else{
					dialog.show();
					Net4SendFeedBack();
				}
			}
			else{
				ToastUtils.show(SetAdviseAct.this.getApplicationContext(), getString(R.string.network_fail));
			}
			
			
			break;

		default:
			break;
		}
		
		
		
		
	}

	
	private void NetQusestion() {
		Map<String, Object> map = new HashMap<String, Object>();
		// The request is authenticated with the stored username and auth code; no other parameters
		// are sent.
		map.put("serviceId", "FeedBackService$$GetCommonProblem$V01");
		map.put("username", Spf4RefreshUtils
				.getUsername(SetAdviseAct.this));
		map.put("authCode", Spf4RefreshUtils
				.getAuthCode(SetAdviseAct.this));

		new NetConnection(SetAdviseAct.this.getApplicationContext(),
				new NetConnection.SuccessCallback() {

					public void onSuccess(JSONArray result) {
						
						dialog.dismiss();
						Gson gson = new Gson();
						// The JSON array is deserialised straight into question objects and
						// appended, so a repeated call would add duplicates rather than replace
						// the list.
						List<question> list1= gson.fromJson(
								result.toString(),
								new TypeToken<List<question>>() {
								}.getType());
						list.addAll(list1);
						adapter.notifyDataSetChanged();
					}
				}, new NetConnection.FailCallback() {

					public void onFail(String result) {

						dialog.dismiss();
						ToastUtils.show(SetAdviseAct.this
								.getApplicationContext(), result);
					}
				}, map);

	}
	
	
	
	
	
	private void Net4SendFeedBack() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("serviceId", "FeedBackService$$AddFeedBack$$V01");
		map.put("username",
				Spf4RefreshUtils.getUsername(SetAdviseAct.this));
		map.put("authCode",
				Spf4RefreshUtils.getAuthCode(SetAdviseAct.this));
		// The advice is sent untrimmed, although onClick validated its trimmed form.
		map.put("content", set_adviseEditText.getText().toString());
		map.put("feedbackType", "");
		map.put("isAppCrash", false);
		map.put("contact", "");
        // The contact box's text goes out as feedbackPhone, while contact and feedbackType are
        // sent empty and isAppCrash as false.
        map.put("feedbackPhone", edit_eamil.getText().toString());

		new NetConnection(SetAdviseAct.this.getApplicationContext(),
				new NetConnection.SuccessCallback() {

					public void onSuccess(JSONArray result) {
						dialog.dismiss();
						try {
							// Only a first reply object with success true shows the thanks dialog;
							// success false just leaves the screen as it is, and a missing key or
							// empty array is caught below.
							if(result.getJSONObject(0).getBoolean("success")){
								new CustomDialog.Builder(SetAdviseAct.this)
								.setMessage("收到了，感谢您的支持。")
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												// Confirming clears the advice, closes the activity
												// and plays the right-side exit animation.
												set_adviseEditText.setText("");
												SetAdviseAct.this.finish();
												overridePendingTransition(  
														R.anim.into_right,R.anim.out_right);
											}
										}).show();
								
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						
					}
				}, new NetConnection.FailCallback() {

					public void onFail(String result) {

						dialog.dismiss();
						ToastUtils.show(SetAdviseAct.this
								.getApplicationContext(), result);
					}
				}, map);
	}
	
	
	/**
	 * The anchored pattern matches the whole input only when every character is in the CJK range,
	 * so e.g. "你好" and "" return "", while " ab " is left unchanged by replaceAll and returns
	 * trimmed as "ab".
	 */
	public static String stringFilter(String str) throws PatternSyntaxException { 
		// 只允许中文的正则表达式
		String regEx = "^[\u4e00-\u9fa5]*$"; 
		Pattern p = Pattern.compile(regEx); Matcher m = p.matcher(str); return m.replaceAll("").trim(); 
		}
	
	
	
}
