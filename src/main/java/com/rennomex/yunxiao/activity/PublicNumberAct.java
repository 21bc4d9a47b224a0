/*
 * Shows one public account's messages with pull-to-refresh, and a custom bottom menu when the
 * server sends one. The account arrives as a LstFollow from the intent, from FollowDao, or from
 * the server. initViews then takes its ids, shows stored messages from AccountDao, and asks the
 * server for messages relative to beginId. Each reply stores messages through AccountDao and
 * MessagesDao, then rebuilds the adapter from AccountDao, so the screen shows what is stored.
 * loadCustomMenu builds the menu, whose items open a web page or a submenu dialog.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.LstFollow;
import com.rennomex.yunxiao.db.dao.AccountDao;
import com.rennomex.yunxiao.db.dao.FollowDao;
import com.rennomex.yunxiao.greendao.Account;
import com.rennomex.yunxiao.greendao.Messages;
import com.rennomex.yunxiao.greendao.MessagesDao;
import com.rennomex.yunxiao.net.ApiRequest;
import com.rennomex.yunxiao.utils.DateUtils;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.utils.UserSession;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.MenuDialog;
import com.rennomex.yunxiao.view.pulltorefresh.PullToRefreshBase.Mode;
import com.rennomex.yunxiao.view.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.rennomex.yunxiao.view.pulltorefresh.PullToRefreshBase;
import com.rennomex.yunxiao.view.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 指定公众号的详情/管理页，主要是查看消息、网页信息
 */
public class PublicNumberAct extends BaseActivity {

	private LinearLayout customMenuLayout;
	private LinearLayout customMenuContainer;
	public String titleName;
	/**
	 * Starts as the intent extra and is used to find or load the follow; initViews then replaces
	 * it with follow.getAccount().
	 */
	private String accountId;
	/**
	 * String form of follow.getId(), set in initViews and sent with both the menu and the message
	 * requests.
	 */
	String subAccountId;
	private String username;
	private String authCode;
	private MessagesDao messagesDao;
	FollowDao followDao;
	LstFollow follow;
	/**
	 * Submenu dialog that is currently open; a new one is created on every submenu click.
	 */
	MenuDialog menuDialog;
	// listview的刷新方式――刷新或加载
	String refreshMode = "refresh";
	// 分页加载的起始消息id
	String beginId = "";
	PullToRefreshListView messageListView;
	/**
	 * Stored accounts for subAccountId, each holding its messages; the adapter is built from this
	 * list.
	 */
	List<Account> accounts;
	AccountDao accountDao;
	PublicMessageAdapter messageAdapter;
	// 加载框
	LoadingDialog loadingDialog;

	/**
	 * The account's LstFollow comes from the intent extra, then FollowDao, then the server.
	 * initViews and loadCustomMenu need it, so in the server case they run from loadAccountInfo's
	 * response.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_number);

		loadingDialog = new LoadingDialog(this, getString(R.string.loading));
		// Back can close the dialog; otherwise only the callbacks of loadMessages dismiss it.
		loadingDialog.setCancelable(true);
		loadingDialog.show();
		accountId = getIntent().getStringExtra("accountId");
		accountDao = AccountDao.getInstance();
		username = UserSession.getUsername(this);
		authCode = UserSession.getAuthCode(this);
		followDao = new FollowDao(getApplicationContext());
		titleName = getIntent().getStringExtra("titlename");
		follow = (LstFollow) getIntent().getSerializableExtra("LstFollow");
		// 如果follow对象为空，则从followDao中查找
		if (follow == null) {
			follow = followDao.findByAccount(accountId);
			if (follow == null) {
				// 找不到则从服务器上加载
				loadAccountInfo();
			} else {
				initViews();
			}
		} else {
			initViews();
		}
		// The reply of the loadMessages call started in initViews is what writes messages through
		// this DAO.
		messagesDao = MyApplication.getDaoSession().getMessagesDao();
		// 加载自定义菜单
		if (follow != null) {
			loadCustomMenu();
		}
	}

	final void initViews() {
		// subAccountId is taken from follow.getId(), not from the follow's subAccountId field.
		subAccountId = follow.getId() + "";
		accountId = follow.getAccount();
		setTitleText(follow.getNickname());
		messageListView = (PullToRefreshListView) findViewById(R.id.listView_public_number);
		messageListView.setMode(Mode.PULL_FROM_START);
		// 初始化自定义菜单界面
		customMenuLayout = (LinearLayout) findViewById(R.id.layout_customemenu);
		customMenuContainer = (LinearLayout) findViewById(R.id.layout_custommenu);
		accounts = accountDao.findBySubAccountId(subAccountId);
		// The cursor is the id of the last message of the last stored account. For example, if
		// that account's messages have ids 40, 41 and 42, beginId becomes "42".
		if (accounts != null && accounts.size() != 0) {

			int messageListSize = accounts.get(accounts.size() - 1)
					.getMessagesList().size();
			beginId = accounts.get(accounts.size() - 1).getMessagesList()
					.get(messageListSize - 1).getId()
					+ "";
			messageAdapter = new PublicMessageAdapter(this, this, accounts);
			messageListView.setAdapter(messageAdapter);
		} else {
			// 没有信息
			beginId = 0 + "";
		}
		// 加载公众号的最新消息
		loadMessages();
		messageListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			/**
			 * 下拉刷新
			 */
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshMode = "refresh";
				// 刷新时释放时间
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
						android.text.format.DateUtils.formatDateTime(
								PublicNumberAct.this.getApplicationContext(),
								System.currentTimeMillis(),
								android.text.format.DateUtils.FORMAT_SHOW_TIME
								| android.text.format.DateUtils.FORMAT_SHOW_DATE
								| android.text.format.DateUtils.FORMAT_ABBREV_ALL));
				// 加载最新消息
				loadMessages();
			}

			/**
			 * 上拉显示更多
			 */
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				refreshMode = "load";
				// 加载更多消息
				loadMessages();
			}

		});

	}

	/**
	 * 构建自定义菜单的样式，包括一级菜单和二级菜单的样式
	 * 
	 * @param menu
	 *            菜单列表，可以包含多个item，也可以不包含任何item
	 * @throws JSONException
	 */
	private void buildCustomMenu(JSONArray menu) throws JSONException {
		// A null or empty array hides the whole menu bar; otherwise old items are removed first,
		// so reloading the menu does not duplicate them.
		if (menu != null && menu.length() > 0) {
			customMenuLayout.setVisibility(View.VISIBLE);
			customMenuContainer.removeAllViews();
			// 遍历每个menuItem，用item_custommenu进行布局
			for (int i = 0; i < menu.length(); i++) {
				// 获得一级菜单项，一个item有两个字段，分别是item名字和下面的子item列表
				final JSONObject menuItem = menu.getJSONObject(i);
				// 构建一级菜单项的样式
				LinearLayout customMenuItemLayout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.item_custommenu, null);
				// Weight 1.0 on every item makes the top-level items share the bar width evenly.
				// The submenu position math below relies on that, treating each item as width /
				// count wide.
				customMenuItemLayout.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,
						1.0f));
				TextView menuNameTextView = (TextView) customMenuItemLayout
						.findViewById(R.id.tv_custommenu_name);
				// 获得一级菜单项的名字并设置
				String name = menuItem.getString("name");
				menuNameTextView.setText(name);
				// 若一级菜单项含有二级菜单项，则在一级菜单项加一个箭头符号
				if (menuItem.getJSONArray("subItems").length() > 0) {
					menuNameTextView
							.setCompoundDrawablesWithIntrinsicBounds(0, 0,
									R.drawable.ic_arrow_up_black, 0);
				} else {
					// 否则没符号
					menuNameTextView.setCompoundDrawablesWithIntrinsicBounds(0,
							0, 0, 0);
				}
				customMenuItemLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// openType 2 opens andrUrl in WwwAct, and openType 1 opens the submenu;
						// any other value does nothing.
						try {
							// 自定义菜单中的url
							String andrUrl = menuItem.getString("andrUrl");
							// 请求方式
							int openType = menuItem.getInt("openType");
							// 判断跳转语句
							if (openType == 2) {
								// 跳转到网页界面
								if (andrUrl != null
										&& !StringUtils.isEmpty(andrUrl)) {
									// 若有url，则跳转
									openWebPage(menuItem.getString("name"),
											andrUrl);
								}
							} else if (openType == 1) {
								// 调出二级菜单
								JSONArray subMenu = menuItem
										.getJSONArray("subItems");
								// 弹出二级菜单项
								if (subMenu != null && subMenu.length() > 0) {
									// 被点击的菜单项的位置和菜单项总数
									final int index = customMenuContainer.indexOfChild(v);
									// The values passed to MenuDialog start from the per-item
									// width, containerWidth / count. Example with a 900-px bar and
									// 3 items: with 2 subitems, adjust is 0 and the values are
									// 300, 0 and 300 * index. With 4 subitems on a 1080-px screen,
									// adjust is 5 and (1080 - 305) / 4 is 193 in integer division,
									// so the values become 300 + 5 * 193 = 1265, -5 and 300 *
									// index + 5.
									int count = customMenuContainer.getChildCount();
									// 修改样式
									int adjust;
									if (subMenu.length() > 3) {
										adjust = 5;
									} else {
										adjust = 0;
									}
									// 实例化subMenu里的菜单项
									menuDialog = new MenuDialog(
											PublicNumberAct.this,
											customMenuContainer.getWidth()
											/ count
											+ adjust
											* ((ScreenUtils.getScreenWidth(PublicNumberAct.this) - (customMenuContainer
													.getWidth()
													/ count + adjust)) / subMenu
											.length()), 0 - adjust,
											customMenuContainer.getWidth()
											/ count * index + adjust, subMenu,
											accountId, subAccountId);
									menuDialog.show();
									// 设置dialog消失时的监听器
									menuDialog
									.setOnDismissListener(new DialogInterface.OnDismissListener() {

										@Override
										public void onDismiss(
												DialogInterface dialog) {
											customMenuContainer
											.getChildAt(index)
											.findViewById(
													R.id.tv_custommenu_name)
													.setBackgroundColor(
															getResources().getColor(
																	R.color.white));
										}
									});
									// The tapped item is highlighted after the dialog is shown;
									// the dismiss listener sets its background back to white.
									customMenuContainer.getChildAt(index)
									.findViewById(R.id.tv_custommenu_name)
									.setBackgroundColor(
											getResources()
											.getColor(
													R.color.menu_choose_button_color));
								}
							}
						} catch (JSONException e) {
							// A malformed menu item only prints the stack trace, and the click has
							// no other effect.
							e.printStackTrace();
						}
					}
				});
				customMenuContainer.addView(customMenuItemLayout);
			}
		} else {
			// 隐藏菜单功能
			customMenuLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置关于按钮的响应<br>
	 * 启动关于界面<br>
	 * 把此公众号的对象传给关于界面，包括名字和介绍
	 * @see com.rennomex.yunxiao.base.BaseActivity#onTitleRightClick()
	 */
	@Override
	protected void onTitleRightClick() {
		super.onTitleRightClick();
		Intent intent = new Intent(PublicNumberAct.this,
				FollowInfomationAct.class);
		Bundle bundle = new Bundle();
		// 传递follow对象，里面包含名字和介绍
		bundle.putSerializable("LstFollow", follow);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 根据url访问互联网并加载网页
	 * 
	 * @param title
	 *            网页自己的标题
	 * @param url
	 *            网页地址
	 */
	private void openWebPage(String title, String url) {
		Intent intent = new Intent(PublicNumberAct.this, WwwAct.class);
		intent.putExtra("titlename", title);
		intent.putExtra("pagerUrl", url);
		startActivity(intent);
		overridePendingTransition(R.anim.into_left, R.anim.out_left);
	}

	/**
	 * 根据accountId和subAccountId加载菜单
	 */
	private void loadCustomMenu() {
		Map<String, Object> interfaceParams = new HashMap<String, Object>();
		interfaceParams.put("username", username);
		interfaceParams.put("authCode", authCode);
		interfaceParams.put("subAccountId", subAccountId);
		interfaceParams.put("subAccountAccount", accountId);
		interfaceParams.put("serviceId",
				"SubAccountService$$LstMenu$$V01");
		new ApiRequest(getApplicationContext(),
				new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					// 加载网页信息
					JSONObject jsonObject = new JSONObject(response);
					// 获取第一级的menu列表
					JSONArray menu = jsonObject.getJSONArray("response");
					// 构造菜单
					buildCustomMenu(menu);
				} catch (Exception e) {
					// Any exception ends here as a single toast, including a JSONException thrown
					// out of buildCustomMenu.
					ToastUtils.show(PublicNumberAct.this,
							getString(R.string.parsing_fail));
				}
			}
		},

		new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		}, interfaceParams);
	}

	/**
	 * 加载消息的方法<br>
	 * 默认为下拉刷新<br>
	 * 调用后要将Dao中会话的updateTime修改，并且要修改account表里面的beginId
	 */
	final void loadMessages() {
		Map<String, Object> interfaceParams = new HashMap<String, Object>();
		interfaceParams.put("username", username);
		interfaceParams.put("authCode", authCode);
		// 以下两个ID代替了Account
		interfaceParams.put("subAccountId", subAccountId);
		interfaceParams.put("subAccountAccount", accountId);
		// 获得message的起编号
		interfaceParams.put("beginId", beginId);
		// refreshMode picks the service: "refresh" asks for newer messages, and anything else (a
		// pull up sets "load") asks for older ones, both relative to beginId.
		if (StringUtils.isEqual("refresh", refreshMode)) {
			interfaceParams.put("serviceId",
					"SubAccountService$$LstNewMessage$$V01");
		} else {
			interfaceParams.put("serviceId",
					"SubAccountService$$LstOldMessage$$V01");
		}
		new ApiRequest(getApplicationContext(),
				new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// 加载框消失
				loadingDialog.dismiss();
				// 获得消息回执后，listview停止刷新
				messageListView.onRefreshComplete();
				try {
					// 加载网页信息
					JSONObject jsonObject = new JSONObject(response);
					JSONArray messageArray = jsonObject
							.getJSONArray("response");
					// 扫描数据
					Messages message = null;
					Account account = null;
					for (int i = 0; i < messageArray.length(); i++) {
						jsonObject = messageArray.getJSONObject(i);
						// 记录最后一条消息的id
						if (i == messageArray.length() - 1) {
							beginId = jsonObject.getInt("id") + "";
						}
						// 新建一个Messages
						message = new Messages();
						int msgType = jsonObject.getInt("msgType");
						// Only msgType 1 is stored; other types are skipped, though the last
						// element still counts for beginId.
						if(msgType!=1){
							continue;
						}
						message.setContent(jsonObject
								.getString("newsDigest"));
						message.setNick(follow.getNickname());
						message.setCell(jsonObject
								.getString("newsTitle") + "");
						message.setPostTime(jsonObject.optString("postTIme"));
						message.setId(jsonObject.getLong("id"));

						//更新Account表
						account = new Account();
						// For every element except the last, beginId is still the request's cursor
						// at this point. Example: with request beginId "10" and ids 11, 12, 13,
						// the accounts are saved with 10, 10 and 13.
						account.setBeignId(Integer
								.valueOf(beginId));
						account.setAccountId(accountId);
						account.setCreateDate(DateUtils.getCurrentTime());
						account.setUpdateTime(message
								.getPostTime());
						account.setName(follow.getNickname());
						account.setUnReadCount(0);
						// An account is saved for each stored message, with subAccountId parsed as
						// an int; a non-numeric value throws, and the catch shows the parse toast.
						accountDao.save(account,
								Integer.valueOf(subAccountId));
						// follow is updated in memory only; followDao is not written here.
						follow.setUnreadCount(0);
						follow.setUpdateTime(account
								.getUpdateTime());

						//更新Messages表
						message.setAccount(account);
						messagesDao.insertOrReplace(message);
						
					}
					// The adapter is recreated from AccountDao after the loop, so the list shows
					// everything stored, not just this reply.
					accounts = accountDao.findBySubAccountId(subAccountId);
					messageAdapter = new PublicMessageAdapter(PublicNumberAct.this, PublicNumberAct.this, accounts);
					messageListView.setAdapter(messageAdapter);

				} catch (Exception e) {
					ToastUtils.show(PublicNumberAct.this,
							getString(R.string.parsing_fail));
				}
			}
		},

		new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// The error path also ends the spinner and the refresh gesture, so the list can be
				// pulled again.
				ToastUtils.show(PublicNumberAct.this, getString(R.string.net_error));
				// 加载框消失
				loadingDialog.dismiss();
				// 获得消息回执后，listview停止刷新
				messageListView.onRefreshComplete();
			}
		}, interfaceParams);
	}

	/**
	 * 加载指定account的首页信息，包括名字、介绍、头像等信息
	 */
	private void loadAccountInfo() {
		Map<String, Object> interfaceParams = new HashMap<String, Object>();
		interfaceParams.put("username", username);
		interfaceParams.put("authCode", authCode);
		interfaceParams.put("serviceId",
				"SubAccountService$$GetInfo$$V01");
		interfaceParams.put("subAccountAccount", accountId);
		new ApiRequest(getApplication(),
				new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					// A fresh LstFollow replaces the missing one; its account is the requested
					// accountId and the other fields come from the reply.
					follow = new LstFollow();
					JSONObject jsonObject = new JSONObject(response);
					JSONObject info = jsonObject
							.getJSONObject("response");

					// 保存Follow对象
					follow.setAccount(accountId);
					follow.setNickname(info.getString("nickname"));
					follow.setAvatar(info.getString("avatar"));
					follow.setResume(info.getString("resume"));
					follow.setType(Integer.valueOf(info
							.getString("type")));
					follow.setSubAccountId(info.getString("id") + "");
					follow.setCreateDate(DateUtils.getCurrentTime());
					// The follow is saved before initViews, so a later visit finds it in
					// FollowDao. initViews must run before loadCustomMenu because it sets the
					// subAccountId the menu request sends.
					followDao.save(follow);
					initViews();
					loadCustomMenu();
				} catch (JSONException e) {
					ToastUtils.show(PublicNumberAct.this,
							getString(R.string.parsing_fail));
				}
			}
		},

		new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		}, interfaceParams);
	}
}
