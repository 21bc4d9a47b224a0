/*
 * Shows the activity_yxq layout with the my_yxq string as its title and does nothing more.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;

public class YxqAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yxq);
        setTitle(getString(R.string.my_yxq));
    }


}
