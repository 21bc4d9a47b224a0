/*
 * Collects a request to link the user to a school, either as a teacher or as a guardian, and posts
 * it to the server. The screen has two panels: step1 picks the role, and step2 holds the form with
 * name, notes and class. Picking a role sets the shared type field, resets the form and shows
 * step2. The class comes back from SelectClassAct through onActivityResult into classId and
 * classNick. Submit checks the form, then sends the teacher or guardian request on the io
 * scheduler and handles the reply on the main thread.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.AllClass;
import com.rennomex.yunxiao.db.bean.CurrentUser;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.model.ApplyforRelatetoschoolGuardianReqModel;
import com.rennomex.yunxiao.model.ApplyforRelatetoschoolTeacherReqModel;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Handles clicks for both role buttons, the class label and submit. Back, from either the key or
 * the toolbar, first returns from the form to the role panel before leaving.
 */
public class RelationSchoolInfoAct2 extends BaseActivity implements View.OnClickListener {
	List<AllClass> allClassList;

	/** 输入法管理器 */
	private InputMethodManager inputMethodManager;
	/** 输入框 */
	private EditText name, notes;
	/** 老师家长切换的 */
	private LinearLayout step1, step2;
	private LoadingDialog dialog;
	private LoadingDialog mLoadingDialog;
	/** 1 老师 0 家长 */
	private int type;
	TextView selsetclass_tv;
	private TextView name_zhenshi;

	private AllClass[] arr;
	/**
	 * Both are filled only by onActivityResult. For teachers, classId may hold several ids joined
	 * by commas, which netTeachter splits.
	 */
	String classId, classNick;
	View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_relation_school_info2);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The service must exist before any submit click, since netTeachter and netGudiance both
		// call it.
		service = YxService.createYxService();
		init();
	}

	// 隐藏软键盘
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN is handled, and touches consumed by child views never reach here, so
		// tapping empty space hides the keyboard.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

	/** 初始化方法 */
	private void init() {
		dialog = new LoadingDialog(this, getResources().getString(R.string.uploading_data));
		dialog.setCanceledOnTouchOutside(true);

		selsetclass_tv = (TextView) findViewById(R.id.selsetclass_tv);
		selsetclass_tv.setOnClickListener(this);
		// This school id is passed to SelectClassAct and set on both request models.
		schoolId = getIntent().getStringExtra("schoolId");
		mLoadingDialog = new LoadingDialog(this, getString(R.string.loading));
		mLoadingDialog.setCancelable(true);
		setTitle(getIntent().getStringExtra("schoolName"));
		name_zhenshi = (TextView) findViewById(R.id.name_zhenshi);
		step1 = (LinearLayout) findViewById(R.id.step1_relation_school_info);
		step2 = (LinearLayout) findViewById(R.id.step2_relation_school_info);
		Button teacher = (Button) findViewById(R.id.teacher_relation_school_info);
		teacher.setOnClickListener(this);
		Button guidance = (Button) findViewById(R.id.guidance_relation_school_info);
		guidance.setOnClickListener(this);
		name = (EditText) findViewById(R.id.name_relation_school_info);
		notes = (EditText) findViewById(R.id.notes_relation_school_info);
		Button ok = (Button) findViewById(R.id.ok_relation_school_info);
		// The submit button gets a rounded orange background. The pressed colour is passed for
		// both of the selector's later drawable arguments.
		Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 20);
		Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange_bt), 0, 20);
		ok.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
		ok.setOnClickListener(this);
		allClassList = new ArrayList<>();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Checking for a repeat count of 0 means holding back acts only once. Returning true
		// consumes the key, so setBackActivity decides whether the activity finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			setBackActivity();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private void setBackActivity() {
		// step1 being GONE means the form panel is showing, so back returns to role choice instead
		// of closing the screen.
		if (step1.getVisibility() == View.GONE) {
			step2.setVisibility(View.GONE);
			step1.setVisibility(View.VISIBLE);
			setTitle(getIntent().getStringExtra("schoolName"));
		} else {
			finish();
			overridePendingTransition(R.anim.into_right, R.anim.out_right);
		}
	}

	@Override
	protected void backOnClick() {
		setBackActivity();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.teacher_relation_school_info:
			type = 1;
			// Switching role clears name, notes and the class label, so values entered for the
			// other role never carry over.
			allClassList.clear();
			if (name.getText().length() > 0) {
				name.setText("");
			}
			// A teacher's name is filled from the stored current user, looked up by the saved
			// school id, and locked. If no record is found, the field keeps whatever state it had.
			CurrentUser currentUser = new CurrentUserDao(this)
					.queryToCurrentUser(new String[] { Spf4RefreshUtils.getSchoolId(this) });
			if (null != currentUser) {
				name.setText(currentUser.getUser_nick());
				name.setEnabled(false);
				name.setFocusable(false);
			}

			if (notes.getText().length() > 0) {
				notes.setText("");
			}
			// The label is put back to its default text in gray. Submit treats that default text
			// as "no class chosen".
			if (!StringUtils.isEquals(selsetclass_tv.getText().toString(), "\u9009\u62e9\u73ed\u7ea7")) {
				selsetclass_tv.setText("\u9009\u62e9\u73ed\u7ea7");
				selsetclass_tv.setTextColor(getResources().getColor(R.color.gray));
			}
			step1.setVisibility(View.GONE);
			step2.setVisibility(View.VISIBLE);
			setTitle("\u6211\u662f\u8001\u5e08");
			name_zhenshi.setText("\u771f\u5b9e\u59d3\u540d");
			notes.setHint(R.string.reltation_teacher_remark);

			break;
		case R.id.guidance_relation_school_info:
			type = 0;
			allClassList.clear();
			if (name.getText().length() > 0) {
				name.setText("");
			}
			// The teacher branch may have disabled the field. setFocusable(false) also clears
			// focusable-in-touch-mode, so that flag has to be restored too.
			name.setFocusableInTouchMode(true);
			name.setEnabled(true);
			name.setFocusable(true);
			if (notes.getText().length() > 0) {
				notes.setText("");
			}
			if (!StringUtils.isEquals(selsetclass_tv.getText().toString(), "\u9009\u62e9\u73ed\u7ea7")) {
				selsetclass_tv.setText("\u9009\u62e9\u73ed\u7ea7");
				selsetclass_tv.setTextColor(getResources().getColor(R.color.gray));
			}
			step1.setVisibility(View.GONE);
			step2.setVisibility(View.VISIBLE);
			setTitle("\u6211\u662f\u5bb6\u957f");
			notes.setHint(R.string.relation_guidance_remark);
			name_zhenshi.setText("\u5b66\u751f\u59d3\u540d");
			break;

		case R.id.selsetclass_tv:
			Intent intent = new Intent();
			intent.setClass(RelationSchoolInfoAct2.this, SelectClassAct.class);
			Bundle bundle = new Bundle();
			// The role is forwarded so the selection screen can act on it. Request code 0 is the
			// one onActivityResult matches.
			if (type == 1) {
				bundle.putInt("type", 1);
			} else {
				bundle.putInt("type", 0);
			}
			bundle.putString("schoolId", schoolId);
			intent.putExtras(bundle);
			startActivityForResult(intent, 0);
			break;
		case R.id.ok_relation_school_info:
			// The checks run in order: the name must not be empty, then the label must differ from
			// the default. Only after both does the upload dialog show and type choose the
			// request.
			if (!StringUtils.isEmpty(name.getText().toString().toString())) {
				if (StringUtils.isEquals("\u9009\u62e9\u73ed\u7ea7", selsetclass_tv.getText().toString())) {
					ToastUtils.show(getApplicationContext(), "\u8bf7\u9009\u62e9\u73ed\u7ea7");
					break;
				}
				dialog.show();
				if (type == 1) {
					netTeachter();
				} else {
					netGudiance();
				}

			} else {
				ToastUtils.show(getApplicationContext(), "\u8bf7\u586b\u5199\u540d\u5b57");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A guardian request carries the student's name and classId as a single string.
	 */
	private void netGudiance() {
		applyforRelatetoschoolGuardianReqModel = new ApplyforRelatetoschoolGuardianReqModel();
		applyforRelatetoschoolGuardianReqModel.setStudentName(name.getText().toString().trim());
		applyforRelatetoschoolGuardianReqModel.setClassId(classId);
		applyforRelatetoschoolGuardianReqModel.setRemark(notes.getText().toString().trim());
		applyforRelatetoschoolGuardianReqModel.setSchoolId(schoolId);
		// Each response goes through YxService.msgOrError, and the resulting string is toasted.
		// Both the success and error paths dismiss the dialog, and errors go to
		// ApiException.exceptionHandler.
		service.postRelateGurdian(applyforRelatetoschoolGuardianReqModel).subscribeOn(Schedulers.io())
				.flatMap(YxService::msgOrError).observeOn(AndroidSchedulers.mainThread())
				.subscribe(s -> {
					dialog.dismiss();
					ToastUtils.show(getApplicationContext(), s);
					Intent intent = new Intent(this, RelationInfoListAct.class);
					// With CLEAR_TOP, an existing RelationInfoListAct in the back stack has the
					// activities above it removed. finish also drops this screen.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}, throwable -> {
					dialog.dismiss();
					ApiException.exceptionHandler(this, throwable);
				});
	}

	ApplyforRelatetoschoolTeacherReqModel applyforRelatetoschoolTeacherReqModel;
	ApplyforRelatetoschoolGuardianReqModel applyforRelatetoschoolGuardianReqModel;
	String schoolId;
	private YxApi service;

	/**
	 * A teacher request sends a list of class ids. For example, "12,15" becomes ["12","15"], and
	 * "12" becomes ["12"].
	 */
	private void netTeachter() {
		applyforRelatetoschoolTeacherReqModel = new ApplyforRelatetoschoolTeacherReqModel();
		List<String> lists = new ArrayList<>();
		if (classId.split(",").length > 0) {
			for (int i = 0; i < classId.split(",").length; i++) {
				lists.add(classId.split(",")[i]);
			}
		} else {
			lists.add(classId);
		}

		applyforRelatetoschoolTeacherReqModel.setRealname(name.getText().toString().trim());
		applyforRelatetoschoolTeacherReqModel.setClassId(lists);
		applyforRelatetoschoolTeacherReqModel.setRemark(notes.getText().toString().trim());
		applyforRelatetoschoolTeacherReqModel.setSchoolId(schoolId);
		service.postRelateTeacher(applyforRelatetoschoolTeacherReqModel).subscribeOn(Schedulers.io())
				.flatMap(YxService::msgOrError).observeOn(AndroidSchedulers.mainThread())
				.subscribe(s -> {
					dialog.dismiss();
					ToastUtils.show(getApplicationContext(), s);
					Intent intent = new Intent(this, RelationInfoListAct.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}, throwable -> {
					dialog.dismiss();
					ApiException.exceptionHandler(this, throwable);
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request 0 updates the selection. A cancelled pick leaves
		// the previous class in place.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();

			if (!StringUtils.isEmpty(bundle.toString())) {
				classId = bundle.getString("classId");
				classNick = bundle.getString("classNick");
				// Showing the class nick in orange_bt replaces the default label, which lets the
				// submit check pass.
				selsetclass_tv.setText(classNick);
				selsetclass_tv.setTextColor(getResources().getColor(R.color.orange_bt));

			}
		}
	}
}
