/*
 * Shows the user's associations in two tabs, associated and in review, each a fragment in
 * fl_content_associat. It also offers a back action and a way to add an association through
 * PerfectInformation. initView finds the associated fragment by tag, or adds it, and shows it. The
 * in-review fragment is created only on the first tap of its tab, and after that the two fragments
 * are switched with hide and show. A selected tab is black at size 16 with drawable1 below it; an
 * unselected tab is gray at size 15 with drawable2 below it.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2Activity;
import com.rennomex.yunxiao.fragment.AssociatedFragment;
import com.rennomex.yunxiao.fragment.InReviewFragment;

public class AssociationManagementAct extends Base2Activity implements View.OnTouchListener {
    /**
     * drawable1 marks the selected tab and drawable2 the unselected one. setCompoundDrawables
     * draws them with the bounds they already have, which is why initView sets those bounds first.
     */
    Drawable drawable1;
    Drawable drawable2;

    @Bind(R.id.tv_new_center_left)
    TextView tvNewCenterLeft;
    @Bind(R.id.tv_new_center_right)
    TextView tvNewCenterRight;
    @Bind(R.id.tv_new_right)
    TextView tvNewRight;
    @Bind(R.id.fl_content_associat)
    FrameLayout fl_content_associat;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    AssociatedFragment associatedFragment;
    InReviewFragment inReviewFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_association_management);
        ButterKnife.bind(this);
        setbtn_rightTxtRes("添加关联");
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }
    /**
     * The title button and the tv_new_right tap both open PerfectInformation with isFromMy set to
     * true.
     */
    @Override
    protected void rightOnClick() {
        super.rightOnClick();

        Intent intent = new Intent(this,PerfectInformation.class);
        intent.putExtra("isFromMy",true);
        startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        setTitle("关联管理");
        drawable1 = getResources().getDrawable(R.drawable.img_three_selected);
        drawable2 = getResources().getDrawable(R.drawable.img_three_unselected);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());  //设置边界
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());  //设置边界

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Looking fragments up by tag lets instances restored after recreation be reused instead
        // of added again.
        associatedFragment = (AssociatedFragment) fragmentManager.findFragmentByTag("associated");
        inReviewFragment = (InReviewFragment) fragmentManager.findFragmentByTag("inReview");
        if (associatedFragment == null) {
            associatedFragment = new AssociatedFragment();
            transaction.add(R.id.fl_content_associat,associatedFragment,"associated");
        }
        // A restored in-review fragment is hidden so that the associated tab shows first.
        if (inReviewFragment != null) {
            transaction.hide(inReviewFragment).show(associatedFragment);
        }
        transaction.commit();

    }

    /**
     * Returning false leaves the touch unconsumed, so any view this listener is set on still
     * handles the touch itself.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    @OnClick({R.id.tv_new_center_left, R.id.tv_new_center_right, R.id.iv_new_back,R.id.tv_new_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new_center_left://已关联
                // Until the in-review fragment exists, the associated fragment is the only one
                // shown, so this tap changes nothing, neither the fragments nor the tab styling.
                if (inReviewFragment != null) {
                    tvNewCenterLeft.setTextColor(getResources().getColor(R.color.black));
                    tvNewCenterLeft.setTextSize(16);
                    tvNewCenterLeft.setCompoundDrawables(null, null, null, drawable1);  //设置下方图标

                    tvNewCenterRight.setTextColor(getResources().getColor(R.color.gray));
                    tvNewCenterRight.setTextSize(15);
                    tvNewCenterRight.setCompoundDrawables(null, null, null, drawable2);  //设置下方图标

                    transaction = fragmentManager.beginTransaction();
                    transaction.hide(inReviewFragment).show(associatedFragment).commit();
                }
                break;
            case R.id.tv_new_center_right://审核中
                tvNewCenterLeft.setTextColor(getResources().getColor(R.color.gray));
                tvNewCenterLeft.setTextSize(15);
                tvNewCenterLeft.setCompoundDrawables(null, null, null, drawable2);  //设置下方图标

                tvNewCenterRight.setTextColor(getResources().getColor(R.color.black));
                tvNewCenterRight.setTextSize(16);
                tvNewCenterRight.setCompoundDrawables(null, null, null, drawable1);  //设置下方图标
                // Each switch starts a new transaction, because a committed one cannot be reused.
                transaction = fragmentManager.beginTransaction();
                // On the first tap the new fragment is added and the associated one is hidden in
                // the same commit. The early break skips the show call, since a newly added
                // fragment is already visible.
                if (inReviewFragment == null) {
                    inReviewFragment = new InReviewFragment();
                    transaction.add(R.id.fl_content_associat, inReviewFragment, "inReview").hide(associatedFragment).commit();
                    break;
                }
                transaction.hide(associatedFragment).show(inReviewFragment).commit();
                break;
            case R.id.iv_new_back://返回
                // Finishes without setting any result.
                finish();
                break;
            case R.id.tv_new_right://添加关联
                Intent intent = new Intent(this,PerfectInformation.class);
                intent.putExtra("isFromMy",true);
                startActivity(intent);
                break;
        }
    }
}
