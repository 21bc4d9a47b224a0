/*
 * Shows two fragments in one container and switches between them from two title tabs. initView
 * loads the tab indicator drawables and reuses or creates both fragments. onViewClicked restyles
 * the tabs, records an analytics event and hides one fragment while showing the other, or closes
 * the screen for the back icon. onActivityResult passes a returning request 1001 to the first
 * fragment's GPS check. The click handler reads the fragment, manager and drawable fields that
 * initView sets, so initView must have run before any tab is clicked.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.fragment.HistorySignInFragment;
import com.rennomex.yunxiao.fragment.MySignInFragment;
import com.umeng.analytics.MobclickAgent;

public class TeacherSignInAct extends BaseActivity {

    @Bind(R.id.fl_content_teacher_signin)
    FrameLayout flContentTeacherSignin;
    @Bind(R.id.tv_new_center_left)
    TextView tvNewCenterLeft;
    @Bind(R.id.tv_new_center_right)
    TextView tvNewCenterRight;
    /**
     * drawable1 marks the selected tab and drawable2 the unselected one; each is shown as the
     * bottom compound drawable of whichever label is in that state.
     */
    Drawable drawable1;
    Drawable drawable2;

    private MySignInFragment mySignInFragment;
    private HistorySignInFragment historySignInFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_sign_in);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        drawable1 = getResources().getDrawable(R.drawable.img_four_selected);
        drawable2 = getResources().getDrawable(R.drawable.img_three_unselected);
        // setCompoundDrawables draws nothing for a drawable without bounds, so each one gets its
        // minimum size as bounds here, once, before it is ever attached.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        fragmentManager = getSupportFragmentManager();
        // Looking the fragments up by tag reuses the instances the FragmentManager restores after
        // the activity is recreated, instead of adding duplicates to the container.
        mySignInFragment = (MySignInFragment) fragmentManager.findFragmentByTag("mySignIn");
        historySignInFragment = (HistorySignInFragment) fragmentManager.findFragmentByTag("historySignIn");
        // If either lookup fails, both fragments are recreated and added together, so the two
        // fields never mix a restored fragment with a new one.
        if (mySignInFragment == null || historySignInFragment == null) {
            mySignInFragment = new MySignInFragment();
            historySignInFragment = new HistorySignInFragment();

            transaction = fragmentManager.beginTransaction();
            // Both fragments go into the same container and neither is hidden here; the one added
            // last sits on top until a tab click hides one of them.
            transaction
                    .add(R.id.fl_content_teacher_signin, historySignInFragment, "historySignIn")
                    .add(R.id.fl_content_teacher_signin, mySignInFragment, "mySignIn")
                    .commit();
        }
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @OnClick({R.id.tv_new_center_left, R.id.tv_new_center_right, R.id.iv_new_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Left tab selected: black 16sp label with the selected indicator, while the right tab
            // becomes a grey 15sp label with the unselected one; the right-tab case mirrors this.
            case R.id.tv_new_center_left:
                tvNewCenterLeft.setTextColor(getResources().getColor(R.color.black));
                tvNewCenterLeft.setTextSize(16);
                tvNewCenterLeft.setCompoundDrawables(null, null, null, drawable1);

                tvNewCenterRight.setTextColor(getResources().getColor(R.color.gray));
                tvNewCenterRight.setTextSize(15);
                tvNewCenterRight.setCompoundDrawables(null, null, null, drawable2);

                // A committed FragmentTransaction cannot be committed again, so each switch begins
                // a new one on the shared field.
                transaction = fragmentManager.beginTransaction();

                MobclickAgent.onEvent(this, "new_teacherSignIn_my");
                transaction
                        .hide(historySignInFragment)
                        .show(mySignInFragment)
                        .commit();
                break;

            case R.id.tv_new_center_right:

                tvNewCenterLeft.setTextColor(getResources().getColor(R.color.gray));
                tvNewCenterLeft.setTextSize(15);
                tvNewCenterLeft.setCompoundDrawables(null, null, null, drawable2);

                tvNewCenterRight.setTextColor(getResources().getColor(R.color.black));
                tvNewCenterRight.setTextSize(16);
                tvNewCenterRight.setCompoundDrawables(null, null, null, drawable1);


                transaction = fragmentManager.beginTransaction();

                MobclickAgent.onEvent(this, "new_teacherSignIn_history");//考勤增加友盟统计

                transaction
                        .hide(mySignInFragment)
                        .show(historySignInFragment)
                        .commit();
                break;
            case R.id.iv_new_back:
                finish();
                break;

            default:
                break;
        }
    }

    //返回后重新检查定位
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is handled; the null check covers a result that arrives before
        // initView has assigned the fragment.
        switch (requestCode) {
            case 1001:

                if (mySignInFragment != null) {
                    mySignInFragment.checkGps();
                }

                break;
        }
    }
}
