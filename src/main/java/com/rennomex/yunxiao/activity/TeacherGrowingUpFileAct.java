/*
 * Shows a teacher's growth-file picker: a spinner of class names, plus an optional "my children"
 * entry, above a grid of students for the chosen class. initView loads classes from the local
 * database, taking every class of an unfinished school for admin or principal roles and the plain
 * class list otherwise. It fills the shared label list mylist and then calls initlist to wire up
 * the spinner and the grid. Picking a class stores its id in classIds, and NetData then fetches
 * that class's students into growTeacherBeanList. Picking the children entry, or tapping a
 * student, opens GrowingUpFilesAct instead. The isChildren flag, set by the spinner, decides which
 * list a grid tap reads and whether a late student response is dropped.
 */
package com.rennomex.yunxiao.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.Children;
import com.rennomex.yunxiao.db.bean.Classes;
import com.rennomex.yunxiao.db.bean.CurrentUser;
import com.rennomex.yunxiao.db.bean.GrowTeacherBean;
import com.rennomex.yunxiao.db.bean.School;
import com.rennomex.yunxiao.db.dao.ChildrenDao;
import com.rennomex.yunxiao.db.dao.ClassesDao;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.db.dao.SchoolDao;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherGrowingUpFileAct extends BaseActivity {

	private GridView gridView;
	private List<GrowTeacherBean> growTeacherBeanList;
	private TeacherGrowAdapter growAdapter;

	/**
	 * Spinner labels, read live by TeacherSpinnerAdapter. Positions 0 to n-1 hold the classlist
	 * nicknames in the same order, and the children label, when present, is appended after them.
	 */
	List mylist = new ArrayList();
	ClassesDao classesDao;
	List<Classes> classlist;
	/**
	 * Id of the class last picked in the spinner; NetData sends it as classId.
	 */
	String classIds;
	SchoolDao schoolDao;
	List<Children> childrenList;
	/**
	 * True while the children entry is the spinner selection; read by the grid click handler and
	 * by the NetData response.
	 */
	boolean isChildren;

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the layout is set here; the lists and listeners are built in initView and initlist.
		setContentView(R.layout.teachergrowing);

	}

	/**
	 * Binds the spinner to mylist and installs the spinner and grid listeners. It can run more
	 * than once, and each run makes a new adapter, new listeners and a fresh growTeacherBeanList.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initlist() {
		Spinner spinner = (Spinner) findViewById(R.id.class_spinner);
		gridView = (GridView) findViewById(R.id.teacher_grow_grid);
		growTeacherBeanList = new ArrayList<GrowTeacherBean>();
		ImageUtils.initImageLoader(this);
		// The adapter holds mylist itself rather than a copy of it, so labels appended later, as
		// NetGuanli does, are counted on the next redraw.
		final TeacherSpinnerAdapter adapter = new TeacherSpinnerAdapter(this,
				R.layout.spinner_list, mylist, spinner);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_center_item);
		spinner.setAdapter(adapter);
		// Both dropdown setters exist only from Jelly Bean on; older devices keep the default
		// offset and width.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			spinner.setDropDownVerticalOffset(20);
			spinner.setDropDownWidth(ScreenUtils.getScreenWidth(this));
		}
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// The branch is chosen by label text, so a class whose nickname equals this label
				// would also open the children screen.
				if (mylist.get(position).toString().equals("我的孩子")) {
					isChildren = true;
					// Emptying the list and notifying the adapter blanks the grid before the other
					// screen opens.
					growTeacherBeanList.clear();
					if (growAdapter != null) {
						growAdapter.notifyDataSetChanged();

					}

					Intent intent = new Intent(getApplicationContext(),
							GrowingUpFilesAct.class);
					intent.putExtra("type", "jiazhang");
					intent.putExtra("titlename",
							getIntent().getStringExtra("titlename"));
					startActivity(intent);

					overridePendingTransition(R.anim.into_left,R.anim.out_left);

				} else {
					isChildren = false;
					// The position can index classlist directly because the children label is
					// always last. With classes A and B plus the label, positions 0 and 1 reach
					// this branch and position 2 does not.
					classIds = classlist.get(position).getClassId();
					growTeacherBeanList.clear();
					if (growAdapter != null) {
						growAdapter.notifyDataSetChanged();
					}
					NetData();
				}

			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(getApplicationContext(),
						GrowingUpFilesAct.class);

				// The tapped position indexes whichever list matches the current isChildren state.
				if (isChildren) {
					intent.putExtra("faceImg",
							childrenList.get(position).getStuFaceImg());
					intent.putExtra("classNick",
							childrenList.get(position).getClassNick());
					intent.putExtra("name",
							childrenList.get(position).getStudentName());
					intent.putExtra("stuId",
							childrenList.get(position).getStudentId());
				} else {
					intent.putExtra("faceImg", growTeacherBeanList.get(position)
							.getFaceImg());
					intent.putExtra("classNick", growTeacherBeanList.get(position)
							.getClassNick());
					intent.putExtra("name", growTeacherBeanList.get(position)
							.getName());
					intent.putExtra("stuId", growTeacherBeanList.get(position)
							.getStuId());
				}
				intent.putExtra("titlename",
						getIntent().getStringExtra("titlename"));
				startActivity(intent);
				overridePendingTransition(R.anim.into_left,R.anim.out_left);
			}
		});

	}

	/**
	 * Asks the server for every class of the current school, appends them to classlist and mylist,
	 * then rebuilds the spinner through initlist.
	 */
	public void NetGuanli() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("username", Spf4RefreshUtils.getUsername(getApplicationContext()));
		map.put("authCode", Spf4RefreshUtils.getAuthCode(getApplicationContext()));
		map.put("schoolId", Spf4RefreshUtils.getSchoolId(getApplicationContext()));
		map.put("serviceId", "ClassService$$LstClassBySchoolId$$V01");
		new NetConnection(getApplicationContext(), new NetConnection.SuccessCallback() {

			@Override
			public void onSuccess(JSONArray result) {
				int i;
				for (i = 0; i < result.length(); i++) {
					try {
						JSONObject jsonObject = (JSONObject) result.get(i);
						Classes classes = new Classes();
						classes.setClassId(jsonObject.getString("classId"));
						classes.setClassNick(jsonObject.getString("class_nick"));
						// Every class from this call is marked as an owner class.
						classes.setIsOwnerClass("1");
						classes.setSchoolId(jsonObject.getString("owner_school_id"));
						// Appends to the list loaded by initView, so initView must already have
						// run. An item that fails to parse is skipped, and the rest are still
						// added.
						classlist.add(classes);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				for (i = 0; i < classlist.size(); i++) {
					mylist.add(classlist.get(i).getClassNick());
				}

				initlist();
			}
		}, new NetConnection.FailCallback() {

			@Override
			public void onFail(String result) {
				ToastUtils.show(getApplicationContext(), result);
			}
		}, map);
	}

	@Override
	protected void initView() {

		// The title comes from the launching intent and is passed on to every GrowingUpFilesAct
		// this screen opens.
		setTitle(getIntent().getStringExtra("titlename"));
		hidebtn_right();

		classesDao = new ClassesDao(getApplicationContext());
		schoolDao = new SchoolDao(this);
		School school = schoolDao.queryToSchool(new String[]{Spf4RefreshUtils
				.getSchoolId(this)});
		CurrentUserDao currentUserDao = new CurrentUserDao(getApplicationContext());
		CurrentUser currentUser = currentUserDao
				.queryToCurrentUser(new String[]{Spf4RefreshUtils.getSchoolId(getApplicationContext())});
		// Role matching uses substring containment on the stored role value.
		if (currentUser.getRolevalue().contains("schooladmin")
				|| currentUser.getRolevalue().contains("schoolPrincipal")) {
			classlist = classesDao.selectAllClass4NoFinishSchool(Spf4RefreshUtils
					.getSchoolId(this));

			if (classlist.size() == 0 || classlist == null) {
				ToastUtils.show(this, getString(R.string.warning_no_class));
			}

			for (int i = 0; i < classlist.size(); i++) {
				mylist.add(classlist.get(i).getClassNick());
			}

		} else {

			classlist = classesDao.queryToList(Spf4RefreshUtils.getSchoolId(this));

			for (int i = 0; i < classlist.size(); i++) {
				mylist.add(classlist.get(i).getClassNick());
			}
		}
		// The children label is added only when the school's guardian flag equals "1" and the
		// local database holds at least one child for this school.
		if (StringUtils.isEquals(school.getIsGuardian(), "1")) {
			ChildrenDao childrenDao = new ChildrenDao(this);
			// This local list is used here only for its size.
			List<Children> childrenList = childrenDao
					.queryToList(Spf4RefreshUtils.getSchoolId(this));
			if (childrenList.size() != 0) {
				mylist.add("我的孩子");
			}
		}
		// initlist runs after mylist is complete, so the spinner's first selection sees every
		// label.
		initlist();
	}

	/**
	 * 网络请求
	 */

	private void NetData() {
		// Sends the selected classId with the session's username and authCode to the student-list
		// service.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("username", Spf4RefreshUtils.getUsername(getApplicationContext()));
		map.put("authCode", Spf4RefreshUtils.getAuthCode(getApplicationContext()));
		map.put("classId", classIds);
		map.put("serviceId", "StudentService$$lstStudentByClassId$$V01");
		new NetConnection(getApplicationContext(), new NetConnection.SuccessCallback() {

			@Override
			public void onSuccess(JSONArray result) {
				int i;
				// A response that arrives after the children entry was picked is not shown.
				if (isChildren) {
					return;
				}
				// A JSONException on one student skips only that entry. Entries are appended to
				// the list that the spinner handler cleared.
				for (i = 0; i < result.length(); i++) {
					try {
						JSONObject obj = (JSONObject) result.get(i);
						GrowTeacherBean growTeacherBean = new GrowTeacherBean();
						growTeacherBean.setStuId(obj.getString("stuId"));
						growTeacherBean.setGender(obj.getString("gender"));
						growTeacherBean.setName(obj.getString("name"));
						growTeacherBean.setClassId(obj.getString("classId"));
						growTeacherBean.setClassNick(obj.getString("classNick"));
						growTeacherBean.setSchoolId(obj.getString("schoolId"));
						growTeacherBean.setStudentNo(obj.getString("studentNo"));
						growTeacherBean.setFaceImg(obj.getString("faceImg"));
						growTeacherBean.setSelected(false);

						growTeacherBeanList.add(growTeacherBean);

					} catch (JSONException e) {

						e.printStackTrace();
					}
				}

				// Each response builds a new adapter over the same list and attaches it to the
				// grid.
				growAdapter = new TeacherGrowAdapter(
						getApplicationContext(), growTeacherBeanList);
				gridView.setAdapter(growAdapter);

			}
		}, new NetConnection.FailCallback() {

			@Override
			public void onFail(String result) {
				ToastUtils.show(getApplicationContext(), result);
			}
		}, map);

	}

	/**
	 * Spinner adapter that reads labels from a shared list and shows a checkmark next to the
	 * current selection in the dropdown.
	 */
	class TeacherSpinnerAdapter extends ArrayAdapter<String> {
		int mResource;
		Context mContext;
		List<String> mList;
		Spinner mSp;

		public TeacherSpinnerAdapter(Context context, int resource,
				List<String> list, Spinner spinner) {
			// The superclass is given no list, which is why the count and item methods are
			// overridden to read mList.
			super(context, resource);
			this.mResource = resource;
			this.mContext = context;
			this.mList = list;
			this.mSp = spinner;
		}

		public int getCount() {
			return mList.size();
		}

		public String getItem(int position) {
			return mList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Text is set only when a view is inflated; a view passed back in is returned
			// unchanged.
			if (convertView == null) {
				String item = getItem(position);
				convertView = LayoutInflater.from(mContext).inflate(mResource,
						null);
				TextView textView = (TextView) convertView
						.findViewById(android.R.id.text1);
				if (item != null) {
					textView.setText(item);
				}

			}
			return convertView;

		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			// Each dropdown row is inflated anew. The check compares the selected item id with the
			// position, and because getItemId returns the position, the selected row gets
			// pop_checked.
			View view = LayoutInflater.from(getContext()).inflate(
					R.layout.spinner_dropdown_center_item, null);
			TextView label = (TextView) view
					.findViewById(R.id.spinner_item_label);
			ImageView check = (ImageView) view
					.findViewById(R.id.spinner_item_checked_image);

			label.setText(mList.get(position));

			if (mSp.getSelectedItemId() == position) {
				check.setImageResource(R.drawable.pop_checked);
			} else {
				check.setImageResource(R.drawable.pop_no);
			}
			return view;
		}

	}

	/**
	 * Grid adapter for Children records that uses a ViewHolder, so recycled cells skip the view
	 * lookups.
	 */
	public class MyChildren extends BaseAdapter {
		private Context context;
		private List<Children> mlist;

		public MyChildren(Context context, List<Children> list) {
			this.context = context;
			this.mlist = list;
		}

		public int getCount() {
			return mlist.size();
		}

		public Object getItem(int position) {
			return mlist.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(
						TeacherGrowingUpFileAct.this.getApplicationContext())
						.inflate(R.layout.teachergrowinggrid, null);
				viewHolder.image = (ImageView) convertView
						.findViewById(R.id.grow_grid_image);
				viewHolder.textView = (TextView) convertView
						.findViewById(R.id.grow_grid_text);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.textView.setText(mlist.get(position).getStudentName());
			// The face image path is cropped with size 100 before loading, and each bind sets both
			// name and image, so recycled cells are fully overwritten.
			ImageUtils.showUserCImg(CropImageUtils.CropImage(
					mlist.get(position).getStuFaceImg(), 100),
					viewHolder.image);
			return convertView;

		}

		public class ViewHolder {
			ImageView image;
			TextView textView;
		}
	}

	/**
	 * Grid adapter for the students of the selected class, built on MyAdapter with the
	 * teachergrowinggrid cell layout.
	 */
	public class TeacherGrowAdapter extends MyAdapter<GrowTeacherBean> {

		private Context context;
		private List<GrowTeacherBean> mlist;

		public TeacherGrowAdapter(Context context,
				List<GrowTeacherBean> growTeacherBeanList) {
			super(context, growTeacherBeanList);
			this.context = context;
			this.mlist = growTeacherBeanList;
		}

		public int getContentView() {

			return R.layout.teachergrowinggrid;
		}

		/**
		 * Fills a cell with the student's name and the face image cropped at size 100, read from
		 * mlist at the given position.
		 */
		public void onInitView(View view, int position) {
			ImageView imageView = (ImageView) get(view, R.id.grow_grid_image);
			TextView textView = (TextView) get(view, R.id.grow_grid_text);
			textView.setText(mlist.get(position).getName());
			ImageUtils.showFaceSImg(CropImageUtils.CropImage(mlist.get(position).getFaceImg(), 100), imageView);
		}
	}

}
