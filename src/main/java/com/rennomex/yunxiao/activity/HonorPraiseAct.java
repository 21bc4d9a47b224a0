/*
 * Shows a teacher's classes in a spinner, loads the chosen class's students from the network into
 * a selectable grid, and opens RongYuDiologAct with the class id and the ids of the selected
 * students. initView builds classList first, and only then does initlist wire the spinner, the
 * select-all checkbox and the grid. Picking a class in the spinner calls NetData, whose reply
 * replaces the grid adapter. Selection lives in that adapter as a position-to-boolean map plus a
 * set of student ids. Clicks, the checkbox and onResume change the map, and onInitView keeps the
 * id set in step with it.
 */
package com.rennomex.yunxiao.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.MySpinnerAdapter;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.Classes;
import com.rennomex.yunxiao.db.bean.CurrentUser;
import com.rennomex.yunxiao.db.bean.GrowTeacherBean;
import com.rennomex.yunxiao.db.dao.ClassesDao;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HonorPraiseAct extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private Spinner spinner;
	private TextView rongyu_choose_all_text;
	private GridView rongyu_gridGridView;
	private CheckBox checkBox;
	/**
	 * Id of the class picked in the spinner. NetData compares it with the id it was sent for, and
	 * onClick forwards it to the next screen.
	 */
	private String classId;
	private List<Classes> classList;
	/**
	 * Stays null until the first student list arrives and is replaced on every accepted reply. The
	 * checkbox handler and onResume check it for null first.
	 */
	private HonorPraiseAdapter adapter;
	private Button rongyu_button;
	/**
	 * The same list object is handed to each new adapter. It is cleared when a class is picked and
	 * refilled only by an accepted reply.
	 */
	private List<GrowTeacherBean> growTeacherBeanList;
	private LoadingDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.honor_praise);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void initView() {

		String schoolId = Spf4RefreshUtils.getSchoolId(getApplicationContext());

		ClassesDao classesDao = new ClassesDao(getApplicationContext());
		classList = classesDao.queryToList(schoolId);
		growTeacherBeanList = new ArrayList<GrowTeacherBean>();
		setTitle(getIntent().getStringExtra("titlename"));
		hidebtn_right();
		spinner = (Spinner) findViewById(R.id.class_spinner);
		dialog = new LoadingDialog(HonorPraiseAct.this,
				getResources().getString(R.string.loading));
		dialog.setCanceledOnTouchOutside(true);
		CurrentUserDao currentUserDao = new CurrentUserDao(
				getApplicationContext());
		CurrentUser currentUser = currentUserDao
				.queryToCurrentUser(new String[] { Spf4RefreshUtils
						.getSchoolId(getApplicationContext()) });
		// Admin and principal roles get the classes from selectAllClass4NoFinishSchool. Every
		// other role gets queryToList, and either way the value assigned above is overwritten.
		if ((currentUser.getRolevalue().contains("schooladmin") || currentUser
				.getRolevalue().contains("schoolPrincipal"))) {
			classList = classesDao.selectAllClass4NoFinishSchool(schoolId);
		} else {
			classList = classesDao.queryToList(schoolId);
		}

		initlist();

	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initlist() {
		rongyu_button = (Button) findViewById(R.id.rongyu_button);
		Drawable normal = SelectorUtils.createRoundDrawable(getResources()
				.getColor(R.color.orange_bt), 0, 0);
		Drawable pr = SelectorUtils.createRoundDrawable(getResources()
				.getColor(R.color.orange), 0, 0);
		Drawable pr3 = SelectorUtils.createRoundDrawable(getResources()
				.getColor(R.color.huise), 0, 0);
		rongyu_button.setBackgroundDrawable(SelectorUtils.createSelector(normal,
				pr, pr3));
		// The button stays disabled until at least one student is selected.
		rongyu_button.setEnabled(false);

		rongyu_button.setOnClickListener(this);
		// With no classes only a toast is shown. The checkbox, spinner and grid listeners are
		// never set, and checkBox stays null.
		if (classList == null || classList.size() == 0) {
			ToastUtils.show(getApplicationContext(),
					getString(R.string.warning_no_class));
			rongyu_button.setEnabled(false);
		} else {
			rongyu_choose_all_text = (TextView) findViewById(R.id.rongyu_choose_all_text);
			checkBox = (CheckBox) findViewById(R.id.rongyu_checkBox);
			checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 学生列表尚未加载
					if (adapter == null) {
						return;
					}
					// 先清空已经选中的项目
					adapter.studentIdSet.clear();
					if (checkBox.isChecked()) {
						for (int i = 0; i < adapter.getCount(); i++) {
							rongyu_button.setEnabled(true);
							adapter.selectedMap.put(i, true);
							adapter.studentIdSet.add(adapter.mlist.get(i)
									.getStuId());
						}
					} else {
						rongyu_button.setEnabled(false);
						for (int i = 0; i < adapter.getCount(); i++) {
							adapter.selectedMap.put(i, false);
						}
					}
					adapter.notifyDataSetChanged();
				}
			});

			// This local adapter shadows the grid adapter field, which is why the spinner listener
			// below writes HonorPraiseAct.this.adapter.
			MySpinnerAdapter adapter = new MySpinnerAdapter(HonorPraiseAct.this,
					R.layout.spinner_list, classList, spinner);
			adapter.setDropDownViewResource(R.layout.spinner_dropdown_center_item);
			spinner.setAdapter(adapter);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				spinner.setDropDownVerticalOffset(20);
				spinner.setDropDownWidth(ScreenUtils
						.getScreenWidth(HonorPraiseAct.this));
			}
			rongyu_gridGridView = (GridView) findViewById(R.id.rongyu_grid);
			rongyu_gridGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			rongyu_gridGridView.setOnItemClickListener(this);

			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// position indexes classList because that same list backs the spinner adapter.
					classId = classList.get(position).getClassId();
					if (Network
							.isNetwork(getApplicationContext())) {
						dialog.show();
						// Clear before fetching so the new class's students replace the old ones.
						// onSuccess refills this same list, and only for the current class.
						growTeacherBeanList.clear();
						// notifyDataSetChanged makes the old grid show the now-empty list while
						// the request runs.
						if (HonorPraiseAct.this.adapter != null) {
							HonorPraiseAct.this.adapter.notifyDataSetChanged();
						}
						NetData();
					} else {
						ToastUtils
								.show(getApplicationContext(),
										getResources().getString(
												R.string.network_fail));
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}

			});
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// changeItem flips the flag and redraws the grid. onInitView then adds the student's id to
		// studentIdSet or removes it.
		adapter.changeItem(position);
		// Any unselected student unchecks select-all. The checkbox is set back to checked only in
		// onInitView, once every flag is true.
		if (adapter.selectedMap.containsValue(false)) {
			checkBox.setChecked(false);
		}
		if (adapter.selectedMap.containsValue(true)) {
			rongyu_button.setEnabled(true);
		} else {
			rongyu_button.setEnabled(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after creation. It drops any earlier
		// selection so the grid starts with nothing chosen.
		if (classList.size() > 0) {
			checkBox.setChecked(false);
			rongyu_button.setEnabled(false);
			// 重新初始化选择状态
			if (adapter != null && adapter.studentIdSet != null) {
				for (int i = 0; i < adapter.getCount(); i++) {
					adapter.selectedMap.put(i, false);
				}
				adapter.studentIdSet.clear();
				adapter.notifyDataSetChanged();
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rongyu_button:
			// A HashSet prints as "[a, b]", so removing spaces gives "[a,b]". The substring below
			// then cuts the brackets to leave "a,b". The order follows the set's iteration, not
			// the grid.
			String stuIds = adapter.studentIdSet.toString()
					.replace(" ", "");
			if (adapter.studentIdSet == null
					|| adapter.studentIdSet.size() == 0) {
				ToastUtils.show(getApplicationContext(), "请先选择学生！");
			} else {
				String studentIDs = stuIds.substring(1, stuIds.length() - 1);
				Intent intent = new Intent(HonorPraiseAct.this,
						RongYuDiologAct.class);
				intent.putExtra("classId", classId);
				intent.putExtra("studentId", studentIDs);
				startActivity(intent);
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Non-static so that onInitView can set the activity's checkBox. Positions in selectedMap are
	 * the indexes of mlist as it was at construction.
	 */
	public class HonorPraiseAdapter extends MyAdapter<GrowTeacherBean> {

		private Context context;
		public List<GrowTeacherBean> mlist;
		// 记录选择状态：true为选中，false为未选
		public Map<Integer, Boolean> selectedMap;
		/**
		 * Ids of the selected students. Select-all fills it directly, and single toggles reach it
		 * through onInitView when rows are drawn.
		 */
		public HashSet<String> studentIdSet;

		public HonorPraiseAdapter(Context context,
				List<GrowTeacherBean> list) {
			super(context, list);
			this.context = context;
			mlist = list;
			selectedMap = new HashMap<Integer, Boolean>();
			studentIdSet = new HashSet<String>();
			// Every position starts unselected, so a freshly loaded class always has no selection.
			for (int i = 0; i < mlist.size(); i++) {
				selectedMap.put(i, false);
			}
		}

		public void changeItem(int position) {
			// Unboxing needs a key for this position. The constructor has put one for every index
			// of the list as it was then.
			boolean flag = selectedMap.get(position);
			selectedMap.put(position, !flag);
			notifyDataSetChanged();
		}

		@Override
		public int getContentView() {
			return R.layout.teachergrowinggrid;
		}

		@Override
		public void onInitView(View view, int position) {
			ImageView image = (ImageView) get(view, R.id.grow_grid_image);
			TextView textView = (TextView) get(view, R.id.grow_grid_text);

			textView.setText(mlist.get(position).getName());
			ImageUtils.showFaceSImg(
					CropImageUtils.CropImage(mlist.get(position).getFaceImg(),
							100), image);

			// 判断该项是否被选中
			if (selectedMap.get(position)) {
				studentIdSet.add(mlist.get(position).getStuId());
				textView.setBackgroundResource(R.color.blue_bg);
				textView.setTextColor(context.getResources().getColor(
						R.color.white));
			} else {
				studentIdSet.remove(mlist.get(position).getStuId());
				textView.setBackgroundResource(R.color.qian_huise);
				textView.setTextColor(context.getResources().getColor(
						R.color.black));
			}
			// The checkbox shows checked only when no flag in the map is false.
			if (selectedMap.containsValue(false)) {
				checkBox.setChecked(false);
			} else {
				checkBox.setChecked(true);
			}
		}
	}

	/**************************** 请求网络 *******************************/
	private void NetData() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("username", Spf4RefreshUtils.getUsername(getApplicationContext()));
		map.put("authCode", Spf4RefreshUtils.getAuthCode(getApplicationContext()));
		// The class id is captured when the request is sent so that onSuccess can tell a stale
		// reply.
		final String requestClassId = classId;
		map.put("classId", classId);
		map.put("serviceId", "StudentService$$lstStudentByClassId$$V01");
		new NetConnection(getApplicationContext(),
				new NetConnection.SuccessCallback() {
					@Override
					public void onSuccess(JSONArray result) {
						// Example: the user picks class A, then class B before A's reply arrives.
						// A's reply compares "A" with the current "B" and returns without touching
						// the grid. The loading dialog stays up for B's reply.
						if (!TextUtils.equals(requestClassId, classId)) {
							return;
						}
						growTeacherBeanList.clear();
						for (int i = 0; i < result.length(); i++) {
							JSONObject obj;
							// A bad entry or a missing key skips only that student, and the rest
							// are still added.
							try {
								obj = (JSONObject) result.get(i);
								GrowTeacherBean growTeacherBean = new GrowTeacherBean();
								growTeacherBean.setStuId(obj.getString("stuId"));
								growTeacherBean
										.setGender(obj.getString("gender"));
								growTeacherBean.setName(obj.getString("name"));
								growTeacherBean.setClassId(obj
										.getString("classId"));
								growTeacherBean.setClassNick(obj
										.getString("classNick"));
								growTeacherBean.setSchoolId(obj
										.getString("schoolId"));
								growTeacherBean.setStudentNo(obj
										.getString("studentNo"));
								growTeacherBean.setFaceImg(obj
										.getString("faceImg"));
								growTeacherBean.setSelected(false);
								growTeacherBeanList.add(growTeacherBean);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						// A new adapter is built for each reply, so selectedMap matches the new
						// list's size and nothing is selected.
						adapter = new HonorPraiseAdapter(
								getApplicationContext(), growTeacherBeanList);
						rongyu_gridGridView.setAdapter(adapter);
						// The dialog is dismissed here and in onFail, but not on the stale-reply
						// return above.
						dialog.dismiss();
					}

				}, new NetConnection.FailCallback() {

					@Override
					public void onFail(String result) {
						dialog.dismiss();
						ToastUtils.show(getApplicationContext(), result);

					}
				}, map);
	}

	/**
	 * Fetches the school's classes from the server, adds them to classList and runs initlist
	 * again. That rebinds the spinner adapter and the listeners.
	 */
	public void NetGuanli() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("username", Spf4RefreshUtils.getUsername(getApplicationContext()));
		map.put("authCode", Spf4RefreshUtils.getAuthCode(getApplicationContext()));
		map.put("schoolId", Spf4RefreshUtils.getSchoolId(getApplicationContext()));
		map.put("serviceId", "ClassService$$LstClassBySchoolId$$V01");
		new NetConnection(getApplicationContext(),
				new NetConnection.SuccessCallback() {
					@Override
					public void onSuccess(JSONArray result) {
						for (int i = 0; i < result.length(); i++) {
							JSONObject jsonObject;
							try {
								jsonObject = (JSONObject) result.get(i);
								Classes classes = new Classes();
								classes.setClassId(jsonObject
										.getString("classId"));
								classes.setClassNick(jsonObject
										.getString("class_nick"));
								// Every class from this reply is marked as owned with "1".
								classes.setIsOwnerClass("1");
								classes.setSchoolId(jsonObject
										.getString("owner_school_id"));
								// New classes are appended; the entries already in classList are
								// kept.
								classList.add(classes);
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
						// initlist reads classList again, so the spinner shows the grown list.
						initlist();

					}

				}, new NetConnection.FailCallback() {

					@Override
					public void onFail(String result) {
						ToastUtils.show(getApplicationContext(), result);
					}
				}, map);
	}
}
