/*
 * Shows a contact list for one class, or for the whole school when the class id is "all", with a
 * letter index bar beside it. initView reads the intent extras, attaches a floating letter view to
 * the window, then calls initData. initData loads contacts from the local DAO. Only when that
 * returns nothing and the network is up does net4Contacts fetch contacts, turn each JSON object
 * into a Contacts record, insert the records, reload them from the DAO and bind the adapter.
 * Tapping a contact opens MyInformationAct for a result, and a returned back image URL is written
 * into the matching in-memory entry.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.ContactAdapter;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.Contacts;
import com.rennomex.yunxiao.db.dao.ContactsDao;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.FenLeiPopWindow;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.contacts.PinYinUtils;
import com.rennomex.yunxiao.view.contacts.SideBar;
import com.easemob.util.HanziToPinyin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactDetailsAct extends BaseActivity implements View.OnClickListener {

	private ListView lvContact;
	private SideBar indexBar;
	private WindowManager mWindowManager;
	private TextView mDialogText;
	private ContactsDao contactsDao;
	/**
	 * Read from the "isTeacher" extra, -1 when absent, and sent unchanged as the "isteacher"
	 * request parameter.
	 */
	private int isTeacher4Class;
	private String classId;
	/**
	 * Backing list for the adapter; DAO queries replace it as a whole, and list item positions
	 * index straight into it.
	 */
	private List<Contacts> contactsList;
	private ContactAdapter adapter;
	private String title;
	private LoadingDialog dialog;
	private FenLeiPopWindow pop;
	private YxApi yxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_adress_list);
	}

	@Override
	protected void initView() {
		yxApi = YxService.createYxService();
		mWindowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		contactsDao = new ContactsDao(this);
		dialog = new LoadingDialog(this, getResources().getString(
				R.string.loading));
		// 接收前一页面传过来的参数
		title = this.getIntent().getStringExtra("titlename");
		setTitle(title);
		isTeacher4Class = this.getIntent().getIntExtra("isTeacher", -1);
		classId = this.getIntent().getStringExtra("classId");
		
		TextView edit_search_contact = (TextView) findViewById(R.id.edit_search_contact);
		edit_search_contact.setOnClickListener(this);
		lvContact = (ListView) findViewById(R.id.lvContact);
		lvContact.setOnItemClickListener(new MyOnItemClickListener());

		indexBar = (SideBar) findViewById(R.id.sideBar);
		mDialogText = (TextView) LayoutInflater.from(this).inflate(
				R.layout.contact_dialog_text, null);
		mDialogText.setVisibility(View.INVISIBLE);

		// The letter popup is a non-focusable, non-touchable overlay, so it never takes input away
		// from the list beneath it.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);

		// Because the view is added to the window manager rather than to the layout, onDestroy has
		// to remove it explicitly.
		mWindowManager.addView(mDialogText, lp);

		indexBar.setTextView(mDialogText);

		initData(classId);
	}

	/**
	 * 
	 * 类的作用：初始化数据<br>
	 * 参数类型：
	 */
	private void initData(String classId) {
		// 获取联系人de数据源
		contactsList = new ArrayList<Contacts>();
		contactsList.clear();
		// "all" selects the school-wide teacher query keyed by the stored school id; any other
		// value is queried as a class id.
		if (StringUtils.isEquals("all", classId)) {
			contactsList = contactsDao.queryAllTeacherBySchoolId(Spf4RefreshUtils
					.getSchoolId(ContactDetailsAct.this));
		} else {
			contactsList = contactsDao.queryToList(classId);
		}
		// An empty local result is the only case that reaches the network; with no connection a
		// toast is shown and no adapter is bound.
		if (contactsList.size() > 0) {
			setAdapter();
		} else {
			if (Network.isNetwork(this)) {
				net4Contacts(classId);
			} else {
				ToastUtils.show(getApplicationContext(), getResources()
						.getString(R.string.network_fail));
			}
		}

	}

	/**
	 * 
	 * 类的作用：把联系人列表显示到列表上<br>
	 * 参数类型：<br>
	 * 返回类型：
	 */
	private void setAdapter() {
		adapter = new ContactAdapter(getApplicationContext(), contactsList);
		lvContact.setAdapter(adapter);
		// The index bar is given the list only after the adapter is set, so it works against the
		// bound data.
		indexBar.setListView(lvContact);

	}

	/**
	 * 
	 * 类的作用：通过网络获取联系人列表<br>
	 * 参数类型：
	 */
	private void net4Contacts(final String classId) {
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("username", Spf4RefreshUtils.getUsername(this));
		map.put("authCode", Spf4RefreshUtils.getAuthCode(this));
		// Same "all" rule as initData: the school-wide service gets schoolId, a class gets
		// classId, and isteacher is sent in both cases.
		if (StringUtils.isEquals("all", classId)) {
			map.put("serviceId", "UserService$$lstContactsBySchoolId$$V02");
			map.put("schoolId", Spf4RefreshUtils.getSchoolId(this));
		} else {
			map.put("serviceId", "UserService$$lstContactsByClassId$$V02");
			map.put("classId", classId);
		}
		map.put("isteacher", isTeacher4Class);
		new NetConnection(getApplicationContext(),
				new NetConnection.SuccessCallback() {

					@Override
					public void onSuccess(JSONArray result) {
						List<Contacts> list = new ArrayList<Contacts>();
						// Each getString throws JSONException when its key is missing; the catch
						// is inside the loop, so only that contact is skipped and parsing goes on.
						for (int i = 0; i < result.length(); i++) {
							try {
								JSONObject jsonobj = (JSONObject) result
										.get(i);
								Contacts contacts = new Contacts();
								contacts.setFaceImg(CropImageUtils
										.CompressImage(jsonobj
												.getString("faceImg")));
								contacts.setUser_nick(jsonobj
										.getString("user_nick"));
								contacts.setDuties(jsonobj
										.getString("duties"));
								contacts.setPdutis(jsonobj.getString("pdutis"));
								contacts.setGender(jsonobj.getString("gender"));
								contacts.setUsername(jsonobj
										.getString("username"));
								contacts.setPersonal_signature(jsonobj
										.getString("personal_signature"));
								contacts.setMobile(jsonobj.getString("mobile"));
								contacts.setYxlevel(jsonobj.getString("yxlevel"));
								contacts.setEmail(jsonobj.getString("email"));
								contacts.setBack_img(jsonobj
										.getString("back_img"));
								contacts.setReal_name(jsonobj
										.getString("real_name"));
								// The sort key is the pinyin of the nickname, while the header
								// below uses only its first character.
								contacts.setSort_key(PinYinUtils
										.getPingYin(jsonobj
												.getString("user_nick")));
								contacts.setSchoolId(Spf4RefreshUtils
										.getSchoolId(ContactDetailsAct.this));
								// School-wide records keep the server's userId and the literal
								// class id "all"; class records keep the real class id and an
								// empty userId.
								if (StringUtils.isEquals("all", classId)) {
									contacts.setUserId(jsonobj.getString("userId"));
									contacts.setClassId("all");
								} else {
									contacts.setClassId(classId);
									contacts.setUserId("");
								}
								// 判断是否为数字
								String headerName = jsonobj.getString("user_nick")
										.trim();
								// Empty nicks and nicks starting with a
								// digit are grouped under "#".
								if (headerName.length() == 0
										|| Character.isDigit(headerName.charAt(0))) {
									contacts.setHeader("#");
								} else {
									// The header is the uppercased first letter of the pinyin of
									// the nickname's first character. If that letter falls outside
									// a–z once lowercased, the header becomes "#". For example,
									// "7班" becomes "#" through the digit check above.
									contacts.setHeader(HanziToPinyin
											.getInstance()
											.get(headerName.substring(0, 1))
											.get(0).target.substring(0, 1)
											.toUpperCase());
									char header = contacts.getHeader()
											.toLowerCase().charAt(0);
									if (header < 'a' || header > 'z') {
										contacts.setHeader("#");
									}
								}
								list.add(contacts);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// The adapter is fed from a fresh DAO query rather than from the parsed
						// list, so it shows whatever the DAO returns after the insert.
						contactsDao.insert_contacts(list);
						if (StringUtils.isEquals("all", classId)) {
							contactsList = contactsDao.queryAllTeacherBySchoolId(Spf4RefreshUtils
									.getSchoolId(ContactDetailsAct.this));
						} else {
							contactsList = contactsDao.queryToList(classId);
						}
						setAdapter();
						dialog.dismiss();
					}
				}, new NetConnection.FailCallback() {

					@Override
					public void onFail(String result) {
						// On failure the dialog is closed and the message from NetConnection is
						// shown as is; the list stays unbound.
						dialog.dismiss();
						ToastUtils.show(getApplicationContext(), result);
					}
				}, map);
							
						
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_search_contact:
			Intent intent = new Intent(this, SearchContactAct.class);
			// The search screen gets the same class id, including the value "all".
			intent.putExtra("classId", classId);
			startActivity(intent);
			overridePendingTransition(R.anim.into_left, R.anim.out_left);
			break;

		default:
			break;
		}

	}

	// 联系人点击监听事件
	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(getApplicationContext(),
					MyInformationAct.class);
			// The position is sent along so the result can point back to the same entry in
			// contactsList.
			intent.putExtra("contact", (Serializable) contactsList.get(position));
			intent.putExtra("type", "contactbean");
			intent.putExtra("position", position);
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.into_left, R.anim.out_left);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked, not requestCode. When changeBackImg is set, just the
		// in-memory Contacts entry at the returned position is updated.
		if (RESULT_OK == resultCode) {
			if (data.getBooleanExtra("changeBackImg", false)) {
				int pos = data.getIntExtra("position", -1);
				String url = data.getStringExtra("img");
				contactsList.get(pos).setBack_img(url);
				
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mWindowManager.removeView(mDialogText);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
