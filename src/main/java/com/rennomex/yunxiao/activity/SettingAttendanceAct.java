/*
 * Holds two settings fragments in one container and switches tabs by hiding one and showing the
 * other. initView adds both in a single transaction with the coordinate fragment hidden. onClick
 * recolours the two tab labels and swaps which fragment is visible.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.fragment.SettingBasicFragment;
import com.rennomex.yunxiao.fragment.SettingCoordinateFragment;

/**
 * 考勤设置: two tabs, the basic settings (clock type, times, vacations, working days) and the
 * school's coordinates with the allowed range. Both fragments share one container and are switched
 * with hide/show. The title comes from the "titlename" extra.
 */
public class SettingAttendanceAct extends BaseActivity implements View.OnClickListener {

    private TextView tvBasic;
    private TextView tvCoordinate;
    private SettingBasicFragment basicFragment;
    private SettingCoordinateFragment coordinateFragment;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_attendance);
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("titlename"));
        hidebtn_right();
        tvBasic = (TextView) findViewById(R.id.tv_setting_basic);
        tvCoordinate = (TextView) findViewById(R.id.tv_setting_coordinate);
        tvBasic.setOnClickListener(this);
        tvCoordinate.setOnClickListener(this);
        basicFragment = SettingBasicFragment.getInstance();
        coordinateFragment = SettingCoordinateFragment.getInstance();
        fragmentManager = getSupportFragmentManager();
        // replace first clears anything already in the container and puts the basic fragment in.
        // The coordinate fragment is then added and hidden at once, so the basic tab shows first
        // and both fragments stay attached for later switching.
        fragmentManager.beginTransaction()
                .replace(R.id.fl_content_setting_attendance, basicFragment)
                .add(R.id.fl_content_setting_attendance, coordinateFragment)
                .hide(coordinateFragment)
                .commit();
    }

    @Override
    public void onClick(View v) {
        // Only the two labels use this listener, so any click that is not on the basic label
        // counts as the coordinate tab.
        boolean basic = v.getId() == R.id.tv_setting_basic;
        // The chosen tab reads orange, the other black.
        tvBasic.setTextColor(getResources().getColor(basic ? R.color.orange : R.color.act_text_black));
        tvCoordinate.setTextColor(getResources().getColor(basic ? R.color.act_text_black : R.color.orange));
        // Hide and show, rather than replace, keep each fragment's views and anything typed into
        // them while the other tab is visible.
        fragmentManager.beginTransaction()
                .hide(basic ? coordinateFragment : basicFragment)
                .show(basic ? basicFragment : coordinateFragment)
                .commit();
    }
}
