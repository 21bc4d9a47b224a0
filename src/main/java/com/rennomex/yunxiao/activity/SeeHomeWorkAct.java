package com.rennomex.yunxiao.activity;

import android.os.Bundle;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.fragment.SeeHomeWorkFragment;

/**
 * 查看作业: one child's marked results of one task (extras taskId, title, studentId), shown by
 * SeeHomeWorkFragment.
 */
public class SeeHomeWorkAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_home_work);
        setTitle("作业详情");
        hidebtn_right();
        SeeHomeWorkFragment fragment = new SeeHomeWorkFragment();
        // setData must come before the fragment builds its view, which requests the results.
        fragment.setData(getIntent().getStringExtra("taskId"), getIntent().getStringExtra("title"),
                getIntent().getStringExtra("studentId"));
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_see_home_work, fragment).commit();
    }
}
