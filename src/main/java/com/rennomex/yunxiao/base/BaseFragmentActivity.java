package com.rennomex.yunxiao.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Plain FragmentActivity (dialog-like screens) without the title bar.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * Target of android:onClick="back" in layouts.
     */
    public void back(View view) {
        finish();
    }

    public void goToActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
