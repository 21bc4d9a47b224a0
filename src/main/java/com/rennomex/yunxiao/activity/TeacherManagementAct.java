/*
 * Hosts two fragments in one container, an associated list and an in-review list, and switches
 * between them when the two centre tab labels are tapped. It restyles the labels each time to mark
 * the active tab. initView adds the associated fragment, or finds it again by tag, while the
 * in-review fragment is created only on the first tap of the right tab. After that, both fragments
 * are hidden and shown rather than replaced. onViewClicked depends on initView having set
 * fragmentManager, both drawables and associatedFragment. The right-hand label opens
 * RelationSchoolNewAct and the back icon finishes the activity.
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
import com.rennomex.yunxiao.fragment.AssociatedFragmentNew;
import com.rennomex.yunxiao.fragment.InReviewFragmentnew;

public class TeacherManagementAct extends Base2Activity implements View.OnTouchListener {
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

    /**
     * drawable1 marks the active tab and drawable2 the inactive one. Both are drawn under the
     * label as its bottom compound drawable.
     */
    Drawable drawable1;
    Drawable drawable2;
    /**
     * inReviewFragment stays null until the right tab is first tapped or the fragment is restored
     * by tag. A null value is what the left-tab case checks.
     */
    AssociatedFragmentNew associatedFragment;
    InReviewFragmentnew inReviewFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_management);
        ButterKnife.bind(this);
        // Sets the add-association text on the base class's right-hand button.
        setbtn_rightTxtRes("添加关联");
    }


    @Override
    protected boolean hasTitle() {
        return false;
    }

    /**
     * Left empty because taps on the right-hand label are handled by onViewClicked.
     */
    @Override
    protected void rightOnClick() {
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);


        drawable1 = getResources().getDrawable(R.drawable.img_three_selected);
        drawable2 = getResources().getDrawable(R.drawable.img_three_unselected);


        // setCompoundDrawables draws with the drawable's own bounds, unlike the
        // WithIntrinsicBounds variant. Without these bounds the underlines would have zero size.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());


        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored both fragments, so they are
        // looked up instead of added again.
        associatedFragment = (AssociatedFragmentNew) fragmentManager.findFragmentByTag("associated");
        inReviewFragment = (InReviewFragmentnew) fragmentManager.findFragmentByTag("inReview");
        // Only a fresh start adds the associated fragment. A restored one is already attached to
        // fl_content_associat.
        if (associatedFragment == null) {
            transaction = fragmentManager.beginTransaction();
            associatedFragment = new AssociatedFragmentNew();
            transaction.add(R.id.fl_content_associat, associatedFragment, "associated").commit();
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    @OnClick({R.id.tv_new_center_left, R.id.tv_new_center_right, R.id.iv_new_back, R.id.tv_new_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new_center_left: //已关联
                // Until the in-review fragment exists, the associated fragment is the only one
                // shown, so a tap on the left tab changes nothing.
                if (inReviewFragment != null) {
                    tvNewCenterLeft.setTextColor(getResources().getColor(R.color.black));
                    // The active label is black at 16sp with the selected underline, and the
                    // inactive one is gray at 15sp. setTextSize(float) takes sp units.
                    tvNewCenterLeft.setTextSize(16);
                    tvNewCenterLeft.setCompoundDrawables(null, null, null, drawable1);
                    tvNewCenterRight.setTextColor(getResources().getColor(R.color.gray));
                    tvNewCenterRight.setTextSize(15);
                    tvNewCenterRight.setCompoundDrawables(null, null, null, drawable2);
                    // A FragmentTransaction can be committed only once, so every switch begins a
                    // new one.
                    transaction = fragmentManager.beginTransaction();
                    transaction.hide(inReviewFragment).show(associatedFragment).commit();
                }
                break;
            case R.id.tv_new_center_right: //审核中
                tvNewCenterLeft.setTextColor(getResources().getColor(R.color.gray));
                tvNewCenterLeft.setTextSize(15);
                tvNewCenterLeft.setCompoundDrawables(null, null, null, drawable2);
                tvNewCenterRight.setTextColor(getResources().getColor(R.color.black));
                tvNewCenterRight.setTextSize(16);
                tvNewCenterRight.setCompoundDrawables(null, null, null, drawable1);
                transaction = fragmentManager.beginTransaction();
                // On the first visit, the in-review fragment is added to the same container and
                // the associated one is hidden in the same transaction, so only one fragment is
                // visible. Later visits just hide one fragment and show the other.
                if (inReviewFragment==null){
                    inReviewFragment= new InReviewFragmentnew();
                    transaction.add(R.id.fl_content_associat, inReviewFragment, "inReview").hide(associatedFragment).commit();
                }else {
                    transaction.hide(associatedFragment).show(inReviewFragment).commit();
                }
                break;
            case R.id.iv_new_back:
                finish();
                break;
            case R.id.tv_new_right:
                // Both extras are read by RelationSchoolNewAct.
                Intent intent = new Intent(this, RelationSchoolNewAct.class);
                intent.putExtra("user_type", "2");
                intent.putExtra("isFromMy", true);
                startActivity(intent);
                break;
        }
    }


}
