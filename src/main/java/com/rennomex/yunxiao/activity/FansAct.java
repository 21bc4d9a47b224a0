/*
 * Two-tab pager of a user's follows (tab 0) and fans (tab 1). Each tab is a GoodFriendsFragment
 * made for the username from the extras, with its tab index added to its arguments. The fragments
 * report counts through the two callbacks, which rewrite the tab titles and refresh the indicator.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BasePagerActivity;
import com.rennomex.yunxiao.fragment.GoodFriendsFragment;

public class FansAct extends BasePagerActivity implements
		GoodFriendsFragment.onCallBackListenerfensi, GoodFriendsFragment.onCallBackListenerguanzhu {
	private int pos;
	String username;

	/**
	 * Both titles stay null until a fragment reports its count through a callback.
	 */
	String[] tabs = new String[2];

	@Override
	protected void setUpData() {
		setTitle(getString(R.string.good_friends));
		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry extras; "pos" picks the tab that is shown first.
		pos = bundle.getInt("pos");
		username=bundle.getString("username");
		initView();
		viewPager.setCurrentItem(pos);
	}

	@Override
	protected void backOnClick() {
		super.backOnClick();
		overridePendingTransition(R.anim.into_right, R.anim.out_right);
	}

	@Override
	public void onCallBackfensi(int presonNum) {
		// Example: 12 fans sets the second title to "粉丝12".
		tabs[1] = "粉丝" + presonNum;
		indicator.notifyDataSetChanged();
	}

	@Override
	public void onCallBackguanzhu(int presonNum) {
		tabs[0] = "关注" + presonNum;
		indicator.notifyDataSetChanged();
	}

	@Override
	protected boolean hasSearchTextView() {
		return false;
	}

	@Override
	protected int getPagerCount() {
		return tabs.length;
	}

	@Override
	protected CharSequence getPageTitleText(int position) {
		return tabs[position];

	}

	@Override
	protected Fragment getPagerFragment(int position) {

		GoodFriendsFragment friendsFragment = GoodFriendsFragment
				.newInstance(username);
		Bundle bundle2 = friendsFragment.getArguments();
		// Adds "position" to the bundle that newInstance attached, next to whatever it put there.
		bundle2.putInt("position", position);
		friendsFragment.setArguments(bundle2);
		friendsFragment.setOnCallBackListenerfensi(this);
		friendsFragment.setOnCallBackListenerguanzhu(this);
		return friendsFragment;
	}
}
