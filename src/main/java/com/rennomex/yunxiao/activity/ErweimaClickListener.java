/*
 * Closes the Erweima2 activity it was built with whenever the clicked view is tapped, by calling
 * its finish.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

/**
 * 点击二维码关闭页面
 */
class ErweimaClickListener implements View.OnClickListener {

    private final Erweima2 act;

    ErweimaClickListener(Erweima2 act) {
        this.act = act;
    }

    @Override
    public void onClick(View v) {
        act.finish();
    }
}
