/*
 * Shows the activity_guide layout under the my_guide title with the right button hidden. The
 * guide_start view only finishes this screen.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;
import android.view.View;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;

/**
 * 新手指南：设置里打开，再看一遍首次启动时的引导页，点“立即体验”返回。
 */
public class NewZn extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void initView() {
        setTitle(R.string.my_guide);
        hidebtn_right();
        // Nothing is saved and no other screen is started here, so the button just returns to
        // whatever opened this one.
        findViewById(R.id.guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
