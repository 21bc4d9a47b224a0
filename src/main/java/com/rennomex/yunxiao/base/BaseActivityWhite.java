package com.rennomex.yunxiao.base;

import android.os.Bundle;

/**
 * BaseActivity with a white status bar.
 */
public abstract class BaseActivityWhite extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarWhite();
    }
}
