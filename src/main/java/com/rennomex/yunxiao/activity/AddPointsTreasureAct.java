package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2Activity;
import com.rennomex.yunxiao.fragment.tifenbao.TiFenBaoLeftFragment;
import com.rennomex.yunxiao.fragment.tifenbao.TiFenBaoRightFragment;

import java.util.List;

/**
 * 提分宝: the children's current score plan (TiFenBaoLeftFragment) and their past plans
 * (TiFenBaoRightFragment) on two tabs, for the children in the "childIdList"/"childNameList"
 * extras. A plan screen returning 1002, or scores sent on the left tab, give 1002 back to the
 * caller so it reloads the plan progress.
 */
public class AddPointsTreasureAct extends Base2Activity implements View.OnClickListener {

    private TextView tvCurrent;
    private TextView tvHistory;
    private TiFenBaoLeftFragment leftFragment;
    private TiFenBaoRightFragment rightFragment;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_points_treasure);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        setTitle("提分宝");
        hidebtn_right();
        hide_line();
        List<String> childIdList = (List<String>) getIntent().getSerializableExtra("childIdList");
        List<String> childNameList = (List<String>) getIntent().getSerializableExtra("childNameList");
        tvCurrent = (TextView) findViewById(R.id.tv_tfb_current);
        tvHistory = (TextView) findViewById(R.id.tv_tfb_history);
        tvCurrent.setOnClickListener(this);
        tvHistory.setOnClickListener(this);
        leftFragment = new TiFenBaoLeftFragment();
        leftFragment.setData(childIdList, childNameList);
        leftFragment.setOnFinishListener(() -> setResult(1002));
        rightFragment = new TiFenBaoRightFragment();
        rightFragment.setData(childIdList, childNameList);
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.fl_content_tfb, leftFragment)
                .add(R.id.fl_content_tfb, rightFragment)
                .hide(rightFragment)
                .commit();
    }

    @Override
    public void onClick(View v) {
        boolean current = v.getId() == R.id.tv_tfb_current;
        // The chosen tab reads orange, the other black.
        tvCurrent.setTextColor(getResources().getColor(current ? R.color.orange : R.color.act_text_black));
        tvHistory.setTextColor(getResources().getColor(current ? R.color.act_text_black : R.color.orange));
        fragmentManager.beginTransaction()
                .hide(current ? rightFragment : leftFragment)
                .show(current ? leftFragment : rightFragment)
                .commit();
    }

    /**
     * The fragments start the plan screens from this activity with request 1001; their 1002
     * (plan made, changed or stopped) reloads the current plan.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1002) {
            leftFragment.setRefreshData();
            setResult(1002);
        }
    }
}
