package com.rennomex.yunxiao.base;

import android.os.Bundle;
import android.view.View;

/**
 * BaseActivity without the line under the title bar. Unless isBaseStatusBarColor is false, the
 * status bar is white like the bar.
 */
public abstract class BaseNoLineActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isBaseStatusBarColor()) {
            setStatusBarWhite();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (hasTitle()) {
            mTitleLine.setVisibility(View.GONE);
        }
    }

    protected boolean isBaseStatusBarColor() {
        return true;
    }
}
