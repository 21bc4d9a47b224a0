/*
 * Builds the contact tab as a set of rows: contact list, secretary chat, an all-teacher row for
 * users who are not only guardians, and a class group chat row when the school allows it. Each tap
 * is routed to login, a chat or a list screen. initView reads the current school id, role and
 * classes from stored preferences and the local database, fills the rows and caches two class
 * lists that onClick reads later, so it must run before any tap. onHiddenChanged reruns initView
 * after a school change. getInstance hands out one shared fragment, and the root view consumes
 * touches.
 */
package com.rennomex.yunxiao.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.ChatActivity;
import com.rennomex.yunxiao.activity.ContactDetailsAct;
import com.rennomex.yunxiao.activity.GroupOrContactListAct;
import com.rennomex.yunxiao.activity.LoginAct2;
import com.rennomex.yunxiao.db.bean.Classes;
import com.rennomex.yunxiao.db.bean.CurrentUser;
import com.rennomex.yunxiao.db.bean.School;
import com.rennomex.yunxiao.db.dao.ClassesDao;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.db.dao.SchoolDao;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactFragment extends Fragment implements View.OnClickListener,
		View.OnTouchListener {

	/**
	 * Set to the host activity in onAttach; used for DAOs, preferences, resources and intents.
	 */
	private Context mContext;
	/**
	 * Classes opened by the contact-list row: every class of the school for admin or principal
	 * roles, otherwise the user's own classes; stays empty when there is no current user or role.
	 */
	private List<Classes> classList;
	/**
	 * Own classes of the stored school for the group chat row, loaded before the role check so it
	 * is filled even when classList stays empty.
	 */
	private List<Classes> groupClassList;

	/**
	 * True unless the school's group chat status is "0"; only reassigned when the school row is
	 * found.
	 */
	private boolean showGroupChat;
	/**
	 * When false, initView makes the all-teacher row visible and clickable; when true, that row
	 * keeps its layout visibility and gets no listener.
	 */
	private boolean isOnlyGuardian;
	/**
	 * Null until the first initView; onHiddenChanged compares it with the stored id.
	 */
	private String schoolId; // 用来判断schoolId是否变动

	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static ContactFragment instance;

	public static ContactFragment getInstance() {
		if (instance == null) {
			instance = new ContactFragment();
		}
		return instance;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Stores the activity rather than the context argument.
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_contact, container, false);
		// Registers onTouch, which returns true for every event on the root view.
		view.setOnTouchListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView calls getView(), which is set here because onCreateView has already returned.
		initView();
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
            // Rebuild when the stored school id is non-null and the cached one is null or differs.
            // A school switch made while the tab was hidden reloads the lists on the next show. A
            // null stored id skips the rebuild.
            if(	Spf4RefreshUtils.getSchoolId(mContext) != null && (schoolId == null || !StringUtils.isEquals(schoolId, Spf4RefreshUtils.getSchoolId(mContext)))){
                initView();
            }
		}
	}

	private void initView() {
		// Cached first so the school lookup and user lookup below use the same id, and so
		// onHiddenChanged can detect a change.
		schoolId = Spf4RefreshUtils.getSchoolId(mContext);
		isOnlyGuardian = SpfUtils.isOnlyGuardian(mContext);

		RelativeLayout contact_list = (RelativeLayout) getView().findViewById(
				R.id.contact_list_contact_fragment);
		contact_list.setOnClickListener(this);
		setLayoutData(contact_list, R.drawable.icon_contact, R.string.contact);

		RelativeLayout yx_secretary = (RelativeLayout) getView().findViewById(
				R.id.yx_secretary_contact_fragment);
		yx_secretary.setOnClickListener(this);
		setLayoutData(yx_secretary, R.drawable.yx_secretary,
				R.string.yx_secretary);
		
		if (!isOnlyGuardian) {
			RelativeLayout all_class = (RelativeLayout) getView().findViewById(
					R.id.all_class_contact_fragment);
			all_class.setVisibility(View.VISIBLE);
			all_class.setOnClickListener(this);
			setLayoutData(all_class, R.drawable.all_teacher,
					R.string.all_teacher);
		}

		// If no school matches, the group chat row is neither bound nor changed and showGroupChat
		// keeps its old value.
		School school = new SchoolDao(mContext)
				.queryToSchool(new String[] { schoolId });
		if (school != null) {
			// For example, status "0" hides the row and status "1" shows it with its icon and
			// title.
			showGroupChat = !StringUtils.isEquals("0",
					school.getGroupChatStatus());

			RelativeLayout group_chat = (RelativeLayout) getView()
					.findViewById(R.id.group_chat_contact_fragment);
			// The listener is set even when the row is hidden, so it works again once a later
			// initView shows it.
			group_chat.setOnClickListener(this);
			if (showGroupChat) {
				group_chat.setVisibility(View.VISIBLE);
				setLayoutData(group_chat, R.drawable.class_group_chat,
						R.string.class_group_chat);
			} else {
				group_chat.setVisibility(View.GONE);
			}
		}

		ClassesDao classesDao = new ClassesDao(mContext);

		CurrentUserDao currentUserDao = new CurrentUserDao(mContext);
		// The current user is looked up for the same cached school id.
		CurrentUser currentUser = currentUserDao
				.queryToCurrentUser(new String[] { schoolId });
		classList = new ArrayList<Classes>();
		groupClassList = new ArrayList<Classes>();
		groupClassList = classesDao.selectOwnerClass4NoFinishSchool(Spf4RefreshUtils.getSchoolId(mContext));
		// With no user or no role, classList stays the empty list built just above, so a
		// contact-list tap shows the no-class toast.
		if (currentUser == null || currentUser.getRolevalue() == null) {
			return;
		} else if (currentUser.getRolevalue().contains("schooladmin")
				|| currentUser.getRolevalue().contains("schoolPrincipal")) {
			// Roles are matched by substring, so a role value such as "teacher,schooladmin" also
			// loads all classes.
			classList = classesDao.selectAllClass4NoFinishSchool(Spf4RefreshUtils.getSchoolId(mContext));
		} else {
			// Any other role gets the same own-class list as the group chat row.
			classList = classesDao.selectOwnerClass4NoFinishSchool(Spf4RefreshUtils.getSchoolId(mContext));
		}
	}

	/**
	 * 设置控件的属性
	 */
	private void setLayoutData(RelativeLayout layout, int resid, int titlereID) {
		// Applies the same contact_imge_top dimension to all four sides, truncating the float
		// pixel value to int.
		layout.setPadding((int) mContext.getResources().getDimension(
				R.dimen.contact_imge_top), (int) mContext.getResources()
				.getDimension(R.dimen.contact_imge_top), (int) mContext
				.getResources().getDimension(R.dimen.contact_imge_top),
				(int) mContext.getResources().getDimension(
						R.dimen.contact_imge_top));
		// Each row passed in must contain image_text_set, title_text_set and right_arrows_text_set
		// children.
		ImageView image_text_set_img = (ImageView) layout
				.findViewById(R.id.image_text_set);
		TextView title_text_set_txt = (TextView) layout
				.findViewById(R.id.title_text_set);
		image_text_set_img.setImageResource(resid);
		image_text_set_img.setVisibility(View.VISIBLE);
		title_text_set_txt.setText(titlereID);
		// INVISIBLE hides the arrow but keeps its space in the layout.
		layout.findViewById(R.id.right_arrows_text_set).setVisibility(
				View.INVISIBLE);
	}

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.contact_list_contact_fragment:
			// 联系人列表
			if (StringUtils.isEmpty(Spf4RefreshUtils.getUsername(mContext))) {
				// With no stored username, the login screen opens and no other check runs.
				Intent intentLogin = new Intent(mContext, LoginAct2.class);
				startActivity(intentLogin);
				return;
			}
			// When dialogPrompt reports true, a dialog is shown instead of navigating.
			if (LogAssociationUtils.dialogPrompt(mContext)) {
				LogAssociationUtils.showDialog(mContext);
				return;
			}
			// 如果有班级，就跳转到联系人列表
			if (classList.size() != 0) {
				Intent intent = null;
				// A single class skips the list; for example classList [A] opens ContactDetailsAct
				// with A's nick, id and owner flag.
				if (classList.size() == 1) {
					intent = new Intent(mContext, ContactDetailsAct.class);
					intent.putExtra("titlename", classList.get(0).getClassNick());
					intent.putExtra("classId", classList.get(0).getClassId());
					intent.putExtra("isTeacher", Integer.valueOf(classList.get(0).getIsOwnerClass()));
				} else {
					// Two or more classes open the list screen with type 2 and the whole list as a
					// serializable extra.
					intent = new Intent(mContext, GroupOrContactListAct.class);
					intent.putExtra("titlename", getString(R.string.contact));
					intent.putExtra("type", 2);
					intent.putExtra("classList", (Serializable) classList);
				}
				startActivity(intent);
			} else {
				ToastUtils.show(mContext,
						getString(R.string.warning_no_class));
			}
			break;
		case R.id.yx_secretary_contact_fragment:
			// 亿学小秘
			if (StringUtils.isEmpty(Spf4RefreshUtils.getUsername(mContext))) {
				Intent intentLogin = new Intent(mContext, LoginAct2.class);
				startActivity(intentLogin);
				return;
			}
			// The secretary row only checks the username, not dialogPrompt, and opens a one-to-one
			// chat (chatType 1) with a fixed userId.
			Intent intent = new Intent(mContext, ChatActivity.class);
			intent.putExtra("chatType", 1);
			intent.putExtra("userId", "10000001");
			intent.putExtra("title", getResources().getString(R.string.yx_secretary));
			startActivity(intent);
			break;
		case R.id.all_class_contact_fragment:
			// 全校老师
			if (StringUtils.isEmpty(Spf4RefreshUtils.getUsername(mContext))) {
				Intent intentLogin = new Intent(mContext, LoginAct2.class);
				startActivity(intentLogin);
				return;
			}

			if (LogAssociationUtils.dialogPrompt(mContext)) {
				LogAssociationUtils.showDialog(mContext);
				return;
			}

			// Reuses the intent variable declared in the secretary case, since all cases of a
			// switch share one scope.
			intent = new Intent(mContext, ContactDetailsAct.class);
			intent.putExtra("titlename", getString(R.string.all_teacher));
			// "all" stands in for a class id, and isTeacher is fixed at 1.
			intent.putExtra("classId", "all");
			intent.putExtra("isTeacher", 1);
			startActivity(intent);
			break;
		case R.id.group_chat_contact_fragment:
			// 班级群聊
			// 如果有班级，就跳转到群聊列表
			if (groupClassList.size() != 0) {
				Intent intentGroupList = null;
				// A single class opens its group chat directly (chatType 2).
				if (groupClassList.size() == 1) {
					intentGroupList = new Intent(mContext, ChatActivity.class);
					intentGroupList.putExtra("chatType", 2);
					intentGroupList.putExtra("groupId",
							groupClassList.get(0).getEasemobGroupId());
					intentGroupList.putExtra("title", groupClassList.get(0).getClassNick());
					// The empty group id check runs after the intent is built but before it
					// starts, so an empty id gives a toast and no navigation.
					if (StringUtils.isEmpty(groupClassList.get(0).getEasemobGroupId())) {
						ToastUtils.show(mContext, "该学校没有开通班级群聊功能...");
						return;
					}
					startActivity(intentGroupList);
				} else {
					// Several classes open the list screen with type 1 and the group class list.
					intentGroupList = new Intent(mContext,
							GroupOrContactListAct.class);
					intentGroupList.putExtra("titlename",
							getString(R.string.class_group_chat));
					intentGroupList.putExtra("type", 1);
					intentGroupList.putExtra("classList",
							(Serializable) groupClassList);
					startActivity(intentGroupList);
				}
			} else {
				ToastUtils.show(mContext,
						getString(R.string.warning_no_class));
			}
			break;
		}
	}

	/**
	 * 消耗掉Touch事件，防止穿透
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true marks every touch as consumed.
		return true;
	}

}
