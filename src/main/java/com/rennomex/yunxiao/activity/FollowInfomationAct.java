/*
 * Shows the details of one subscription account, passed in as a serialized LstFollow extra, and
 * lets the user follow it, open it or stop following it. When the account is already followed,
 * initViews builds a one-item action sheet, and the title's right image opens that sheet. Choosing
 * the sheet's item reaches requestUnfollow through the static unfollow helper. The main button
 * either opens the account's page or sends an AddFollow request. Both requests carry the session
 * username and auth code plus the account id, and report to separate response and error listener
 * objects.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.LstFollow;
import com.rennomex.yunxiao.net.ApiRequest;
import com.rennomex.yunxiao.utils.DrawableUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.utils.UserSession;
import com.rennomex.yunxiao.view.ActionSheet;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowInfomationAct extends BaseActivity implements
		View.OnClickListener {

	LoadingDialog loadingDialog;
	LstFollow follow;
	ActionSheet unfollowPopup;

	// lets the listener classes reach the private unfollow request
	static void unfollow(FollowInfomationAct act, Context context) {
		act.requestUnfollow(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_follow_infomation);
		// ImageUtils is initialized here, before initViews displays the account icon through it.
		ImageUtils.init(this);
		follow = (LstFollow) getIntent().getSerializableExtra("LstFollow");
		initViews();
	}

	private void initViews() {
		loadingDialog = new LoadingDialog(this, getString(R.string.loading));
		setTitleText("详细资料");
		ImageView imageView = (ImageView) findViewById(R.id.icon_follow_info);
		TextView nameView = (TextView) findViewById(R.id.name_follow_info);
		TextView functionView = (TextView) findViewById(R.id.function_follow_info);
		Button followButton = (Button) findViewById(R.id.btn_follow_info);
		GradientDrawable normalGradientDrawable = DrawableUtils.createShape(
				getResources().getColor(R.color.login_normal), 0, 0);
		GradientDrawable disableGradientDrawable = DrawableUtils.createShape(
				getResources().getColor(R.color.login_pressed), 0, 0);
		StateListDrawable stateListDrawable = DrawableUtils.createSelector(
				normalGradientDrawable, disableGradientDrawable,
				disableGradientDrawable);
		followButton.setBackgroundDrawable(stateListDrawable);
		followButton.setOnClickListener(this);
		ImageUtils.displayImage(follow.getIcon(), imageView);
		nameView.setText(follow.getNickname());
		functionView.setText(follow.getIntroduction());
		// An isFollowed value of 1 means followed. Any other value keeps the default button text
		// and sets no right image, and unfollowPopup then stays null; onTitleRightClick uses the
		// sheet, which exists only when this branch has run.
		if (1 == follow.getIsFollowed()) {
			showUnfollowMenu();
			followButton.setText("进入订阅号");
			setTitleRightImage(R.drawable.title_right_change);
		}
	}

	@Override
	protected void onTitleRightClick() {
		super.onTitleRightClick();
		// Anchors the action sheet to the title's right view.
		unfollowPopup.showAt(getTitleRightView());
	}

	private void showUnfollowMenu() {

		List<Map<String, String>> listmap = new ArrayList<Map<String, String>>();
		Map<String, String> selectItem0 = new HashMap<String, String>();
		selectItem0.put("name", "不再关注");
		// Each item is a map with a name key, and this sheet holds exactly one.
		listmap.add(0, selectItem0);
		unfollowPopup = new ActionSheet(this, "不再关注", false);
		unfollowPopup.setItems(listmap);
		unfollowPopup.setOnItemClickListener(new UnfollowMenuListener(this));
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		Bundle bundle;
		switch (view.getId()) {
		case R.id.btn_follow_info:
			if (NetworkUtils.isConnected(getApplicationContext())) {
				// A followed account opens PublicNumberAct with the same LstFollow, closes this
				// screen and plays the left-slide transition. An account that is not followed
				// shows the loading dialog and sends the follow request instead.
				if (1 == follow.getIsFollowed()) {
					intent = new Intent(this, PublicNumberAct.class);
					bundle = new Bundle();
					bundle.putSerializable("LstFollow", follow);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.into_left, R.anim.out_left);
				} else {
					loadingDialog.show();
					requestFollow();
				}
			} else {
				ToastUtils.show(getApplicationContext(),
						R.string.network_fail);
			}

			break;

		default:
			break;
		}

	}

	private void requestFollow() {
		Map<String, Object> postMap = new HashMap<String, Object>();
		postMap.put("username", UserSession.getUsername(getApplicationContext()));
		postMap.put("authCode", UserSession.getAuthCode(getApplicationContext()));
		postMap.put("serviceId", "SubAccountService$$AddFollow$$V01");
		postMap.put("subAccountId", follow.getId());
		new ApiRequest(getApplicationContext(), new AddFollowResponseListener(this),
				new AddFollowErrorListener(this), postMap);
	}

	/**
	 * The caller's context is used for the request and is handed to the response listener, while
	 * the session values still come from the application context.
	 */
	private void requestUnfollow(final Context context) {
		Map<String, Object> postMap = new HashMap<String, Object>();
		postMap.put("username", UserSession.getUsername(getApplicationContext()));
		postMap.put("authCode", UserSession.getAuthCode(getApplicationContext()));
		postMap.put("serviceId", "SubAccountService$$DelFollow$$V01");
		postMap.put("subAccountId", follow.getId());
		new ApiRequest(context, new DelFollowResponseListener(this, context),
				new DelFollowErrorListener(this), postMap);
	}
}
