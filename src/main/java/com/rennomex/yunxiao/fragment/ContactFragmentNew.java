/*
 * Builds the newer contact tab: a search bar, teacher contacts, secretary chat and a
 * parent-contacts row with a divider line. initView binds the rows and hides the parent row and
 * its divider for parent users and for the ROLE_SCH_ADMIN and ROLE_EDU_ADMIN role ids.
 * onHiddenChanged repeats that role check for the parent row each time the tab is shown. onClick
 * sends taps to search, login, a dialog, the chat screen or ContactListActNew with type "teacher"
 * or "parent". getInstance returns one shared fragment.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.ChatActivity;
import com.rennomex.yunxiao.activity.ContactListActNew;
import com.rennomex.yunxiao.activity.LoginAct2;
import com.rennomex.yunxiao.activity.SearchContactNewAct;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.StringUtils;

public class ContactFragmentNew extends Fragment implements View.OnClickListener,
		View.OnTouchListener {

	/**
	 * Set to the host activity in onAttach.
	 */
	private Context mContext;
	/**
	 * Kept as a field so onHiddenChanged can toggle it; it is null until initView has run.
	 */
	private RelativeLayout parent;
	private LinearLayout search;
	/**
	 * Divider set in initView; its visibility follows the parent row there.
	 */
	private View contact_line;

	private static ContactFragmentNew instance;

	public static ContactFragmentNew getInstance() {
		if (instance == null) {
			instance = new ContactFragmentNew();
		}
		return instance;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_contact_new, container,
				false);
		// onTouch returns true, so every touch on the root view is consumed.
		view.setOnTouchListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView() is available here because onCreateView has returned.
		initView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Same role test as in initView, rerun on each show because the stored role can change
			// while the tab is hidden; only the parent row is toggled here.
			if (SpfUtils.isParents(getActivity())
					|| StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_SCH_ADMIN")
					|| StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_EDU_ADMIN")) {
				parent.setVisibility(View.GONE);

			} else {
				parent.setVisibility(View.VISIBLE);
			}
		}
	}

	private void initView() {

		// Search row; its tap opens the search screen with no login check.
		search = (LinearLayout) getView().findViewById(R.id.search_contact_fragment);
		search.setOnClickListener(this);

		RelativeLayout teacher_list = (RelativeLayout) getView().findViewById(
				R.id.teacher_contact_fragment_new);
		teacher_list.setOnClickListener(this);
		setLayoutData(teacher_list, R.drawable.icon_contact_new,
				R.string.teacher_contact);

		RelativeLayout yx_secretary = (RelativeLayout) getView().findViewById(
				R.id.yx_secretary_contact_fragment_new);
		yx_secretary.setOnClickListener(this);
		setLayoutData(yx_secretary, R.drawable.yx_secretary_new,
				R.string.yx_secretary);

		parent = (RelativeLayout) getView().findViewById(
				R.id.parent_contact_fragment_new);
		parent.setOnClickListener(this);
		setLayoutData(parent, R.drawable.all_teacher_new,
				R.string.parent_contact);
		
		// Divider is looked up after the rows so the role check below can hide it together with
		// the parent row.
		contact_line = getView().findViewById(R.id.contact_line);

		//家长、学校管理员和教育局管理员不显示家长通讯录
		if (SpfUtils.isParents(getActivity())
				|| StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_SCH_ADMIN")
				|| StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_EDU_ADMIN")) {
			parent.setVisibility(View.GONE);
			contact_line.setVisibility(View.GONE);
		} else {
			parent.setVisibility(View.VISIBLE);
			contact_line.setVisibility(View.VISIBLE);
		}


	}

	/**
	 * 设置控件的属性
	 */
	private void setLayoutData(RelativeLayout layout, int resid, int titlereID) {
		layout.setPadding((int) mContext.getResources().getDimension(
				R.dimen.contact_imge_top), (int) mContext.getResources()
				.getDimension(R.dimen.contact_imge_top), (int) mContext
				.getResources().getDimension(R.dimen.contact_imge_top),
				(int) mContext.getResources().getDimension(
						R.dimen.contact_imge_top));
		ImageView image_text_set_img = (ImageView) layout
				.findViewById(R.id.image_text_set);
		TextView title_text_set_txt = (TextView) layout
				.findViewById(R.id.title_text_set);
		image_text_set_img.setImageResource(resid);
		image_text_set_img.setVisibility(View.VISIBLE);
		title_text_set_txt.setText(titlereID);
		layout.findViewById(R.id.right_arrows_text_set).setVisibility(
				View.INVISIBLE);
	}

	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.search_contact_fragment:
				// Opens search directly, with no login or dialog check.
				Intent intent = new Intent(getActivity(),SearchContactNewAct.class);
				startActivity(intent);
				break;
			case R.id.teacher_contact_fragment_new:
				// 老师通讯录
				if (LogAssociationUtils.unLogIn(getActivity())) {
					Intent i = new Intent(mContext, LoginAct2.class);
					startActivity(i);
					return;
				}

				// dialogPrompt4Hrb returning true shows the dialog and stops navigation.
				if (LogAssociationUtils.dialogPrompt4Hrb(getActivity())) {
					LogAssociationUtils.showDialog(mContext);
					return;
				}

				// ContactListActNew is shared by both contact rows; the "type" extra selects
				// teacher or parent.
				Intent iTeacher = new Intent(mContext, ContactListActNew.class);
				iTeacher.putExtra("type", "teacher");
				iTeacher.putExtra("titlename",
						getString(R.string.teacher_contact));
				startActivity(iTeacher);

				break;
			case R.id.yx_secretary_contact_fragment_new:
				// 亿学小秘
				if (StringUtils.isEmpty(Spf4RefreshUtils.getUsername(mContext))) {
					Intent intentLogin = new Intent(mContext, LoginAct2.class);
					startActivity(intentLogin);
					return;
				}
				// Chat with a fixed userId, chatType 1 and the secretary title; only the username
				// check runs first.
				Intent yx = new Intent(mContext, ChatActivity.class);
				yx.putExtra("chatType", 1);
				yx.putExtra("userId", "10000001");
				yx.putExtra("title", getResources().getString(R.string.yx_secretary));
				startActivity(yx);
				break;
			case R.id.parent_contact_fragment_new:

				// 家长通讯录
				if (StringUtils.isEmpty(Spf4RefreshUtils.getUsername(mContext))) {
					Intent intentLogin = new Intent(mContext, LoginAct2.class);
					startActivity(intentLogin);
					return;
				}

				// Same dialog check as the teacher row, but called with mContext.
				if (LogAssociationUtils.dialogPrompt4Hrb(mContext)) {
					LogAssociationUtils.showDialog(mContext);
					return;
				}

				// Extras differ from the teacher row only in type "parent" and the title.
				Intent iParent = new Intent(mContext, ContactListActNew.class);
				iParent.putExtra("titlename",
						getString(R.string.parent_contact));
				iParent.putExtra("type", "parent");
				startActivity(iParent);
				break;
		}
	}

	/**
	 * 消耗掉Touch事件，防止穿透
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes every touch event.
		return true;
	}

}
