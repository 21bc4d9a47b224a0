/*
 * Shows the guide layout; tapping guide_start records through SpFirst that the guide has been
 * seen, opens MainActivity and closes this screen.
 */
package com.rennomex.yunxiao.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.MainActivity;
import com.rennomex.yunxiao.base.Base3Activity;
import com.rennomex.yunxiao.utils.SpFirst;

/**
 * 引导页：首次启动时由 WelcomeAct 打开。点击“立即体验”后记下已看过引导，进入首页。
 */
public class GuideAct extends Base3Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpFirst.setFirstLogin(getApplicationContext());
                startActivity(new Intent(GuideAct.this, MainActivity.class));
                // finish removes the guide from the back stack, so Back from the main screen does
                // not return to it.
                finish();
            }
        });
    }
}
