/*
 * Hides CreateNewSchool's styleContainer and writes nothing else, so the school type chosen
 * earlier stays in place.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

/**
 * CreateNewSchool 学校类型滚轮的“取消”：收起滚轮，类型不变。
 */
public class SchoolTypeCancelListener implements View.OnClickListener {

    private final CreateNewSchool activity;

    public SchoolTypeCancelListener(CreateNewSchool activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.styleContainer.setVisibility(View.GONE);
    }
}
