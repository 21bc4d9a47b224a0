/*
 * Shows the user's saved questions and articles as two pager tabs, questions first. onCreate
 * creates both fragments and registers itself as their callback; each fragment reports a count,
 * which rewrites its tab title and refreshes the indicator. Titles stay null until a fragment
 * reports its count.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rennomex.yunxiao.base.BasePagerActivity;
import com.rennomex.yunxiao.fragment.CollectionArticleFragment;
import com.rennomex.yunxiao.fragment.CollectionFragment;

public class CollectionAct extends
		BasePagerActivity
		implements CollectionFragment.onCallBackListenerwenti,
		CollectionArticleFragment.onCallBackListenerwenzhang {
	String username;
	/**
	 * Both arrays have two slots, and getPagerCount returns the tab count, so titles and fragments
	 * must keep the same index order.
	 */
	String[] tabs = new String[2];
	Fragment[] fragment = new Fragment[2];
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CollectionFragment ansewerFragment = CollectionFragment.newInstance();
		ansewerFragment.setOnCallBackListenerwenti(this);

		CollectionArticleFragment articleFragment = CollectionArticleFragment.newInstance();
		articleFragment.setOnCallBackListenerwenzhang(this);

		fragment[0] = ansewerFragment;
		fragment[1] = articleFragment;

		setTitle("我的收藏");
	}

	@Override
	public void onCallBackwenzhang(int presonNum) {
		// A count of 5 sets the second tab's title to "文章5"; notifyDataSetChanged on the indicator
		// is needed to redraw the title.
		tabs[1] = "文章" + presonNum;
		indicator.notifyDataSetChanged();
	}

	@Override
	public void onCallBackwenti(int presonNum) {
		tabs[0] = "问题" + presonNum;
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
		return fragment[position];
	}

}
