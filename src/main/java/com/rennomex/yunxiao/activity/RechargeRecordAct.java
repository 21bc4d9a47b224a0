/*
 * Shows recharge and consumption records as two fragments stacked in one container and switches
 * between them with two title tabs. initView finds or creates both fragments and shows the
 * recharge list first. onViewClicked restyles the tabs and hides one fragment while showing the
 * other, and the back image finishes the screen. Both fragments stay added, so switching keeps
 * each one's state instead of rebuilding it.
 */
package com.rennomex.yunxiao.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.fragment.RechargeRecordFragment;
import com.rennomex.yunxiao.fragment.RecordsConsumptionFragment;

public class RechargeRecordAct extends BaseActivity {


    @Bind(R.id.title_left_back_text_record)
    ImageView title_left_back_text;
    @Bind(R.id.tv_new_center_left)
    TextView tvNewCenterLeft;
    @Bind(R.id.tv_new_center_right)
    TextView tvNewCenterRight;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private RechargeRecordFragment rechargeRecordFragment;
    private RecordsConsumptionFragment recordsConsumptionFragment;
    @Bind(R.id.fl_content_recharge)
    FrameLayout flContentRecharge;
    /**
     * drawable1 is the underline for the selected tab and drawable2 for the unselected one; the
     * two tabs share both.
     */
    Drawable drawable1;
    Drawable drawable2;

    @Override
    protected boolean hasTitle() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        drawable1 = getResources().getDrawable(R.drawable.img_four_selected);
        drawable2 = getResources().getDrawable(R.drawable.img_three_unselected);
        // setCompoundDrawables draws a drawable only within its bounds, so each one is sized to
        // its minimum width and height before use.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        fragmentManager = getSupportFragmentManager();
        // Fragments are looked up by tag first, so ones the FragmentManager restored after
        // recreation are reused.
        rechargeRecordFragment = (RechargeRecordFragment) fragmentManager.findFragmentByTag("recharge");
        recordsConsumptionFragment = (RecordsConsumptionFragment) fragmentManager.findFragmentByTag("consumption");
        // If either lookup fails, new instances of both are added. Consumption is added first and
        // hidden, leaving recharge as the visible page.
        if (rechargeRecordFragment == null || recordsConsumptionFragment == null) {
            transaction = fragmentManager.beginTransaction();
            rechargeRecordFragment = new RechargeRecordFragment();
            recordsConsumptionFragment = new RecordsConsumptionFragment();
            transaction.add(R.id.fl_content_recharge, recordsConsumptionFragment, "consumption")
                    .add(R.id.fl_content_recharge, rechargeRecordFragment, "recharge")
                    .hide(recordsConsumptionFragment).commit();
        }

    }


    @OnClick({R.id.title_left_back_text_record, R.id.tv_new_center_left, R.id.tv_new_center_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_back_text_record:
                finish();
                break;
            case R.id.tv_new_center_left:
                // The left tab selects recharge: black 16sp text with the selected underline,
                // while the right tab gets gray 15sp text with the unselected one.
                tvNewCenterLeft.setTextColor(getResources().getColor(R.color.black));
                tvNewCenterLeft.setCompoundDrawables(null, null, null, drawable1);
                tvNewCenterLeft.setTextSize(16);
                tvNewCenterRight.setTextColor(getResources().getColor(R.color.gray));
                tvNewCenterRight.setCompoundDrawables(null, null, null, drawable2);
                tvNewCenterRight.setTextSize(15);
                // A new transaction is begun for each switch because a committed transaction
                // cannot be reused.
                transaction = fragmentManager.beginTransaction();
                transaction.hide(recordsConsumptionFragment)
                        .show(rechargeRecordFragment).commit();
                break;
            case R.id.tv_new_center_right:
                // Mirror of the left case, making the right tab selected and showing the
                // consumption records.
                tvNewCenterLeft.setTextColor(getResources().getColor(R.color.gray));
                tvNewCenterLeft.setCompoundDrawables(null, null, null, drawable2);
                tvNewCenterLeft.setTextSize(15);
                tvNewCenterRight.setTextColor(getResources().getColor(R.color.black));
                tvNewCenterRight.setCompoundDrawables(null, null, null, drawable1);
                tvNewCenterRight.setTextSize(16);
                transaction = fragmentManager.beginTransaction();
                transaction.hide(rechargeRecordFragment)
                        .show(recordsConsumptionFragment).commit();
                break;
            default:
                break;
        }
    }
}
