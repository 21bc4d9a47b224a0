/*
 * Lets the user name a new school, pick its type from a wheel picker and send both to the server.
 * onCreate builds the form, a pressed-state background for the submit button and the picker panel.
 * The picker sits inside a container and is shown when the type label is tapped; its confirm and
 * cancel buttons go to listener objects that receive this activity. On submit, the name length and
 * the label text are checked first. Then, if the device is online, the upload dialog is shown and
 * an AddSchool request is posted, with its result going to separate response and error listener
 * objects.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.net.ApiRequest;
import com.rennomex.yunxiao.utils.DrawableUtils;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.utils.UserSession;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.wheelview.WheelView;
import com.rennomex.yunxiao.view.wheelview.adapter.ArrayWheelAdapter;

import java.util.HashMap;
import java.util.Map;

public class CreateNewSchool extends BaseActivity implements View.OnClickListener {

	InputMethodManager inputMethodManager;
	TextView schoolStyleText;
	LinearLayout styleContainer;
	WheelView styleWheel;
	View styleView;
	LoadingDialog uploadingDialog;
	String schoolType = "";
	private EditText schoolNameEdit;// 校名
	private LayoutInflater inflater = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_new_school);
		setTitleText("创建新学校");
		schoolNameEdit = (EditText) findViewById(R.id.et_schoolname);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Prefills the name with the schoolName extra from the caller; a missing extra leaves the
		// field empty.
		schoolNameEdit.setText(getIntent().getStringExtra("schoolName"));
		schoolNameEdit.setTextColor(getResources().getColor(R.color.huise));
		initTitleBar();
		schoolStyleText = (TextView) findViewById(R.id.chooseschoolstyle);
		schoolStyleText.setOnClickListener(this);

		Button submitButton = (Button) findViewById(R.id.submit);

		GradientDrawable normalGradientDrawable = DrawableUtils
				.createShape(getResources().getColor(R.color.login_normal), 0, 20);
		GradientDrawable disableGradientDrawable = DrawableUtils
				.createShape(getResources().getColor(R.color.denglubutton), 0, 20);

		// The second shape is passed for both remaining states of the selector, so those two
		// states look the same.
		StateListDrawable stateListDrawable = DrawableUtils.createSelector(
				normalGradientDrawable, disableGradientDrawable,
				disableGradientDrawable);

		submitButton.setBackgroundDrawable(stateListDrawable);
		submitButton.setOnClickListener(this);
		// The inflater must be set before createStyleView runs two lines below, because that
		// method inflates the picker layout with it.
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		styleContainer = (LinearLayout) findViewById(R.id.ll);
		styleContainer.addView(createStyleView());
		uploadingDialog = new LoadingDialog(this, getString(R.string.uploading_data));
		uploadingDialog.setCancelable(true);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the start of a press is handled. A touch that no child view consumes hides the soft
		// keyboard, and the event is still passed on to the base class.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
	    {
	        if (getCurrentFocus() != null
	                && getCurrentFocus().getWindowToken() != null)
	        {
	            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
	                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	        }
	    }
	    return super.onTouchEvent(event);
	}
	

	/**
	 * BaseActivity.setContentView has set up the title bar; this screen has no right button.
	 */
	private void initTitleBar() {
		hidebtn_right();
	}

	private View createStyleView() {
		styleView = inflater.inflate(R.layout.choose_schoolstyle, null);
		styleWheel = (WheelView) styleView.findViewById(R.id.schoolstyle);

		TextView styleTitle = (TextView) styleView
				.findViewById(R.id.wheel_title);
		styleTitle.setText("请选择学校类型");
		styleTitle.setTextColor(getResources().getColor(R.color.black));

		String[] types = { "幼儿园", "小学", "初中", "高中", "其他" };
		ArrayWheelAdapter adapter = new ArrayWheelAdapter<String>(
				getApplication(), types);

		styleWheel.setViewAdapter(adapter);

		styleWheel.setCyclic(false);
		// With five visible rows and five types, the whole list fits without scrolling.
		styleWheel.setVisibleItems(5);

		Button setButton = (Button) styleView.findViewById(R.id.set);
		Button cancelButton = (Button) styleView.findViewById(R.id.cancel);
		// The confirm listener receives the same array that the adapter shows.
		setButton.setOnClickListener(new SchoolTypeConfirmListener(this, types));
		cancelButton.setOnClickListener(new SchoolTypeCancelListener(this));

		return styleView;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.chooseschoolstyle:
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
					0);
			styleContainer.setVisibility(View.VISIBLE);
			break;
		case R.id.submit:
			// Rejects the form while the type label still shows the literal compared here, or
			// while the name has five characters or fewer. A five-character name is refused and a
			// six-character one passes.
			if (StringUtils.isEqual("请选择", schoolStyleText.getText()
					.toString())
					|| schoolNameEdit.getText().toString().length() <= 5) {
				ToastUtils.show(getApplicationContext(),
								"学校名称长度必须大于6个字且学校类型不能为空");
				break;
			}
			if (NetworkUtils.isConnected(this)) {
				// The dialog is shown before the request is built, so it is already up while the
				// request runs.
				uploadingDialog.show();
				submitSchool(schoolNameEdit.getText().toString(),
						schoolStyleText.getText().toString());
			} else {
				ToastUtils.show(
						this,
						getResources().getString(
								R.string.network_fail));
			}
			break;
		}
	}

	private void submitSchool(String schoolNick, String type) {
		Map<String, Object> postMap = new HashMap<String, Object>();
		postMap.put("username", UserSession.getUsername(this));
		postMap.put("authCode", UserSession.getAuthCode(this));
		postMap.put("serviceId", "SchoolService$$AddSchool$$V01");
		postMap.put("school_nick", schoolNick);
		// The type is sent as the label's displayed text, not as a wheel index.
		postMap.put("school_type", type);
		new ApiRequest(this, new CreateSchoolResponseListener(this), new CreateSchoolErrorListener(this),
				postMap);
	}
}
