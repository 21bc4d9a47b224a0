/*
 * Full-screen host for a single KeChengFragment, built from the "type" string extra; hasTitle
 * returns false, so no title bar is used. The fragment is set up in initView and added to the
 * container only when the fragment manager does not already hold one there.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.fragment.KeChengFragment;

public class CourseAct extends BaseActivity {
    Intent intent;
    /**
     * The "type" extra, read in both onCreate and initView; initView passes it to
     * KeChengFragment.newInstance.
     */
    String type;

    FrameLayout fragment_containerkecheng;
    TextView fragment_containerkecheng11;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private KeChengFragment keChengFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.couractlayout);
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected boolean hasTitle() {
        // Returning false asks BaseActivity for no title bar on this screen.
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        type = getIntent().getStringExtra("type");

        fragmentManager = getSupportFragmentManager();
        // A transaction is begun on every initView call, but it is committed only when a new
        // fragment is added.
        transaction = fragmentManager.beginTransaction();
        fragment_containerkecheng = (FrameLayout) findViewById(R.id.fragment_containerkecheng);
        keChengFragment = (KeChengFragment) fragmentManager.findFragmentById(R.id.fragment_containerkecheng);
        // add only when no fragment was restored into the container, so recreation reuses the existing one.
        if (keChengFragment == null) {
            keChengFragment = KeChengFragment.newInstance(type);
            transaction.add(R.id.fragment_containerkecheng, keChengFragment).commit();
        }
    }
}
