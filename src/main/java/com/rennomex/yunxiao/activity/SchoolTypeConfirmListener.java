/*
 * Maps the wheel's current index on CreateNewSchool through types into the activity's schoolType,
 * shows it in schoolStyleText, then hides the wheel. types needs an entry for every wheel
 * position, in the same order.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

/**
 * CreateNewSchool 学校类型滚轮的“确定”：把滚轮当前的类型填入“学校类型”并收起滚轮。
 */
public class SchoolTypeConfirmListener implements View.OnClickListener {

    private final CreateNewSchool activity;
    private final String[] types;

    public SchoolTypeConfirmListener(CreateNewSchool activity, String[] types) {
        this.activity = activity;
        this.types = types;
    }

    @Override
    public void onClick(View v) {
        activity.schoolType = types[activity.styleWheel.getCurrentItem()];
        activity.schoolStyleText.setText(activity.schoolType);
        activity.styleContainer.setVisibility(View.GONE);
    }
}
