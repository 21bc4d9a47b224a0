/*
 * Activity that only inflates the write-evaluation layout in onCreate, with no state or other
 * behaviour.
 */
package com.rennomex.yunxiao.activity;

import android.app.Activity;
import android.os.Bundle;

import com.rennomex.yunxiao.R;

public class WriteEvaluationAct extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_evaluation);

    }

}
