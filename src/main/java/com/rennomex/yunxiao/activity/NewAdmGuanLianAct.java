/*
 * Hosts three fragments in one container (fl_content_adm) and switches between them with three tab
 * labels. initView looks the fragments up by tag, and creates and adds all three when any one is
 * missing. onViewClicked restyles the labels: the chosen one gets black text, size 16 and
 * drawable1 as its bottom drawable, the others get gray, 15 and drawable2. It then commits a new
 * hide/show transaction. Picking the middle or right tab also calls refreshData on that fragment,
 * and the back button finishes the activity.
 */
package com.rennomex.yunxiao.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.fragment.association.NewAdmGuanLianFragment1;
import com.rennomex.yunxiao.fragment.association.NewAdmGuanLianFragment2;
import com.rennomex.yunxiao.fragment.association.NewAdmGuanLianFragment3;

public class NewAdmGuanLianAct extends BaseActivity {

	@Bind(R.id.tv_new_center_left)
	TextView tvNewCenterLeft;
	@Bind(R.id.tv_new_center)
	TextView tvNewCenter;
	@Bind(R.id.tv_new_center_right)
	TextView tvNewCenterRight;
	@Bind(R.id.view_line)
	View viewLine;

	private NewAdmGuanLianFragment1 fragment1;
	private NewAdmGuanLianFragment2 fragment2;
	private NewAdmGuanLianFragment3 fragment3;

	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;

	private Drawable drawable1;
	private Drawable drawable2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adm_guan_lian_new);
		ButterKnife.bind(this);
	}

	@Override
	protected void initView() {
		super.initView();
		ButterKnife.bind(this);

		// drawable1 marks the selected label and drawable2 the unselected ones; onViewClicked sets
		// both as bottom compound drawables.
		drawable1 = getResources().getDrawable((R.drawable.img_three_selected));
		drawable2 = getResources().getDrawable((R.drawable.img_three_unselected));
		/// 这一步必须要做,否则不会显示.
		drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
		drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());

		fragmentManager = getSupportFragmentManager();
		// This transaction is used only when the fragments are created below. Each click begins
		// its own transaction because a committed FragmentTransaction cannot be committed again.
		transaction = fragmentManager.beginTransaction();
		fragment1 = (NewAdmGuanLianFragment1) fragmentManager.findFragmentByTag("fragment1");
		fragment2 = (NewAdmGuanLianFragment2) fragmentManager.findFragmentByTag("fragment2");
		fragment3 = (NewAdmGuanLianFragment3) fragmentManager.findFragmentByTag("fragment3");
		// If any tagged fragment is missing, all three are recreated and re-added. Otherwise the
		// instances the fragment manager already holds are reused, so none is added twice.
		if (fragment1 == null || fragment2 == null || fragment3 == null) {
			fragment1 = new NewAdmGuanLianFragment1();
			fragment2 = new NewAdmGuanLianFragment2();
			fragment3 = new NewAdmGuanLianFragment3();
			// The fragments are added in the order 3, 2, 1 with no hide, so none of them is hidden
			// until a tab is clicked.
			transaction.add(R.id.fl_content_adm, fragment3, "fragment3").add(R.id.fl_content_adm, fragment2, "fragment2").add(R.id.fl_content_adm, fragment1, "fragment1").commit();
		}

	}

	@Override
	protected boolean hasTitle() {
		return false;
	}

	/**
	 * A single handler serves four ids, and the switch tells them apart by view id. Every tab case
	 * relies on initView having set fragment1 to fragment3 and both drawables.
	 */
	@OnClick({ R.id.iv_detail_back, R.id.tv_new_center_left, R.id.tv_new_center_right, R.id.tv_new_center })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.iv_detail_back:
			finish();
			break;
		// The left tab is the only case that makes viewLine visible, and the only tab that shows
		// its fragment without calling refreshData.
		case R.id.tv_new_center_left:
			viewLine.setVisibility(View.VISIBLE);
			tvNewCenterLeft.setTextColor(getResources().getColor(R.color.black));
			tvNewCenterLeft.setTextSize(16);
			tvNewCenterLeft.setCompoundDrawables(null, null, null, drawable1);

			tvNewCenter.setTextColor(getResources().getColor(R.color.gray));
			tvNewCenter.setTextSize(15);
			tvNewCenter.setCompoundDrawables(null, null, null, drawable2);

			tvNewCenterRight.setTextColor(getResources().getColor(R.color.gray));
			tvNewCenterRight.setTextSize(15);
			tvNewCenterRight.setCompoundDrawables(null, null, null, drawable2);

			transaction = fragmentManager.beginTransaction();
			transaction.hide(fragment2).hide(fragment3).show(fragment1).commit();

			break;
		// The right tab hides viewLine and shows fragment3. commit only schedules the transaction,
		// so refreshData runs before the hide/show has been applied.
		case R.id.tv_new_center_right:
			viewLine.setVisibility(View.GONE);
			tvNewCenterRight.setTextColor(getResources().getColor(R.color.black));
			tvNewCenterRight.setTextSize(16);
			tvNewCenterRight.setCompoundDrawables(null, null, null, drawable1);

			tvNewCenter.setTextColor(getResources().getColor(R.color.gray));
			tvNewCenter.setTextSize(15);
			tvNewCenter.setCompoundDrawables(null, null, null, drawable2);

			tvNewCenterLeft.setTextColor(getResources().getColor(R.color.gray));
			tvNewCenterLeft.setTextSize(15);
			tvNewCenterLeft.setCompoundDrawables(null, null, null, drawable2);

			transaction = fragmentManager.beginTransaction();
			transaction.hide(fragment1).hide(fragment2).show(fragment3).commit();
			fragment3.refreshData();

			break;
		// The middle tab mirrors the right tab, but shows fragment2 and refreshes it instead.
		case R.id.tv_new_center:
			viewLine.setVisibility(View.GONE);
			tvNewCenter.setTextColor(getResources().getColor(R.color.black));
			tvNewCenter.setTextSize(16);
			tvNewCenter.setCompoundDrawables(null, null, null, drawable1);

			tvNewCenterLeft.setTextColor(getResources().getColor(R.color.gray));
			tvNewCenterLeft.setTextSize(15);
			tvNewCenterLeft.setCompoundDrawables(null, null, null, drawable2);

			tvNewCenterRight.setTextColor(getResources().getColor(R.color.gray));
			tvNewCenterRight.setTextSize(15);
			tvNewCenterRight.setCompoundDrawables(null, null, null, drawable2);

			transaction = fragmentManager.beginTransaction();
			transaction.hide(fragment1).hide(fragment3).show(fragment2).commit();
			fragment2.refreshData();
			break;
		default:
			break;
		}
	}

}
