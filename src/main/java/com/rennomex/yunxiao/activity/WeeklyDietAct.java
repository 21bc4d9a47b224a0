/*
 * Shows a week of cooking menus in a pager with a day tab strip. initView shows a loading dialog
 * and reads today's weekday. When a network is available, NetCookData posts the user, auth code,
 * school id and a service id, and parses the JSON array reply into cookBeanlist, which CookAdapter
 * pages over. CreateDay then copies today's menu into the static meal fields and opens the pager
 * on that day. Selecting a page updates the date label from that day's entry.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.CookBean;
import com.rennomex.yunxiao.fragment.CookingFragment;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.TimeUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.viewpager.TabPageIndicator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class WeeklyDietAct extends BaseActivity implements
		View.OnClickListener {

	private TextView cook_date;
	private ViewPager cookviewPager;
	private List<Fragment> mFragmentList;
	/**
	 * Tab titles in display order. getCount caps this length at the server list size, and the
	 * server list must be in the same order.
	 */
	private final static String[] CONTENT = new String[] { "周一", "周二", "周三",
			"周四", "周五", "周六", "周日" };
	TabPageIndicator cookindicator;
	/**
	 * Meal names and image values for one day, filled by CreateDay with null turned to empty.
	 * Being static, they keep the last values across instances of this activity.
	 */
	public static String breakfast = "";
	public static String breakfastimg = "";
	public static String zaodian = "";
	public static String zaodianimg = "";
	public static String lunch = "";
	public static String lunchimg = "";
	public static String snack = "";
	public static String snackimg = "";
	public static String dinner = "";
	public static String dinnerimg = "";
	Calendar calendar;
	/**
	 * Calendar weekday minus one: 0 for Sunday, 1 for Monday, up to 6 for Saturday.
	 */
	int we;
	CookAdapter adapter;
	private Message msg;
	private LoadingDialog dialog;
	private List<CookBean> cookBeanlist;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weekly_diet);
	}

	private void setListener() {
		cookindicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Entry arg0 of the server list supplies the date text, so list index and page
				// index must match; CookAdapter builds page arg0 from the same entry.
				cook_date.setText(cookBeanlist.get(arg0).getTime());
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	@Override
	protected void initView() {
		setTitle(getIntent().getStringExtra("titlename"));
		// Shown before the network check. The two server callbacks or the offline branch dismiss
		// it, and a touch outside can close it.
		dialog = new LoadingDialog(this, getString(R.string.loading));
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		cook_date = (TextView) findViewById(R.id.cook_date);
		cook_date.setText(TimeUtils.getCurrentTimeInString4Format());
		mFragmentList = new ArrayList<Fragment>();
		cookviewPager = (ViewPager) findViewById(R.id.cook_viewpager);
		cookindicator = (TabPageIndicator) findViewById(R.id.cook_indicator);
		cookBeanlist = new ArrayList<CookBean>();
		setListener();
		mFragmentList.clear();
		calendar = Calendar.getInstance();
		// Example: on a Wednesday DAY_OF_WEEK is 4, so we is 3; on a Sunday it is 1, so we is 0.
		we = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (Network.isNetwork(getApplicationContext())) {
			NetCookData();
		} else {
			dialog.dismiss();
			ToastUtils.show(getApplicationContext(), getResources()
					.getString(R.string.network_fail));
		}
	}

	private void NetCookData() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("username", Spf4RefreshUtils.getUsername(getApplicationContext()));
		map.put("authCode", Spf4RefreshUtils.getAuthCode(getApplicationContext()));
		map.put("schoolId", Spf4RefreshUtils.getSchoolId(getApplicationContext()));
		map.put("serviceId", "WeeklyRecipeService$$LstWeeklyRecipe$$V02");
		new NetConnection(getApplicationContext(),
				new NetConnection.SuccessCallback() {

					@Override
					public void onSuccess(JSONArray result) {
						dialog.dismiss();
						// A null or empty array shows the no-data toast and leaves the pager
						// without an adapter.
						if (result != null && result.length() != 0) {
							TypeToken<List<CookBean>> cook = new TypeToken<List<CookBean>>() {
							};
							Gson gson = new Gson();
							cookBeanlist = gson.fromJson(result.toString(),
									cook.getType());
							cookindicator.setVisibility(ViewPager.VISIBLE);
							adapter = new CookAdapter(getSupportFragmentManager());
							cookviewPager.setAdapter(adapter);
							cookindicator.setViewPager(cookviewPager);
							// (we + 6) % 7 turns the Sunday-based value into a Monday-based list
							// index: Wednesday 3 gives 2, Sunday 0 gives 6. CreateDay runs only
							// when that index exists, so a list too short for today leaves the
							// pager on its first page and the static fields unchanged.
							if ((we + 6) % 7 < cookBeanlist.size()) {
								CreateDay(we);
							}
						} else {
							ToastUtils.show(WeeklyDietAct.this,
									R.string.no_data);
						}

					}
				}, new NetConnection.FailCallback() {

					@Override
					public void onFail(String result) {
						dialog.dismiss();
						ToastUtils.show(getApplicationContext(), result);
					}
				}, map);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The left title control closes the screen; the transition override comes after finish so
		// the slide-out applies to this exit.
		case R.id.title_left:
			finish();
			overridePendingTransition(R.anim.into_right, R.anim.out_right);
			break;
		default:
			break;
		}
	}

	/**
	 * Maps the Sunday-based weekday to a list index: 0 reads entry 6, and 1 to 6 read entry we -
	 * 1, so Tuesday 2 reads entry 1. Each meal and image value is copied into the static fields
	 * with null turned to empty. A new adapter then replaces the current one, and the pager moves
	 * to that index. Values outside 0 to 6 match no case and change nothing.
	 */
	public void CreateDay(int we) {
		switch (we) {
		case 0:
			breakfast = StringUtils.nullStrToEmpty(cookBeanlist.get(6)
					.getBreakfast());
			breakfastimg = StringUtils.nullStrToEmpty(cookBeanlist.get(6)
					.getBreakfast_img());
			zaodian = StringUtils.nullStrToEmpty(cookBeanlist.get(6)
					.getBreakfast_snack());
			zaodianimg = StringUtils.nullStrToEmpty(cookBeanlist.get(6)
					.getBreakfast_snack_img());
			lunch = StringUtils.nullStrToEmpty(cookBeanlist.get(6).getLunch());
			lunchimg = StringUtils.nullStrToEmpty(cookBeanlist.get(6)
					.getLunch_img());
			snack = StringUtils.nullStrToEmpty(cookBeanlist.get(6).getSnack());
			snackimg = StringUtils.nullStrToEmpty(cookBeanlist.get(6)
					.getSnack_img());
			dinner = StringUtils.nullStrToEmpty(cookBeanlist.get(6).getDinner());
			dinnerimg = StringUtils.nullStrToEmpty(cookBeanlist.get(6)
					.getDinner_img());
			adapter = new CookAdapter(getSupportFragmentManager());
			cookviewPager.setAdapter(adapter);
			cookviewPager.setCurrentItem(6);
			break;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			breakfast = StringUtils.nullStrToEmpty(cookBeanlist.get(we - 1)
					.getBreakfast());
			breakfastimg = StringUtils.nullStrToEmpty(cookBeanlist
					.get(we - 1).getBreakfast_img());
			zaodian = StringUtils.nullStrToEmpty(cookBeanlist.get(we - 1)
					.getBreakfast_snack());
			zaodianimg = StringUtils.nullStrToEmpty(cookBeanlist.get(we - 1)
					.getBreakfast_snack_img());
			lunch = StringUtils.nullStrToEmpty(cookBeanlist.get(we - 1)
					.getLunch());
			lunchimg = StringUtils.nullStrToEmpty(cookBeanlist.get(we - 1)
					.getLunch_img());
			snack = StringUtils.nullStrToEmpty(cookBeanlist.get(we - 1)
					.getSnack());
			snackimg = StringUtils.nullStrToEmpty(cookBeanlist.get(we - 1)
					.getSnack_img());
			dinner = StringUtils.nullStrToEmpty(cookBeanlist.get(we - 1)
					.getDinner());
			dinnerimg = StringUtils.nullStrToEmpty(cookBeanlist.get(we - 1)
					.getDinner_img());
			adapter = new CookAdapter(getSupportFragmentManager());
			cookviewPager.setAdapter(adapter);
			cookviewPager.setCurrentItem(we - 1);
			break;
		}
	}

	class CookAdapter extends FragmentPagerAdapter {
		CookingFragment cookingFragment;

		public CookAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page is a new CookingFragment built from the list entry at the same position.
			return CookingFragment.newInstance(cookBeanlist.get(position));
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside the seven titles; because getCount never exceeds
			// seven, it equals position here.
			return CONTENT[position % CONTENT.length].toUpperCase();
		}

		@Override
		public int getCount() {
			// Pages are limited to the shorter of the seven titles and the server list. Entries
			// past the seventh get no page, and a short list gives fewer tabs.
			return Math.min(CONTENT.length, cookBeanlist.size());
		}
	}
}
