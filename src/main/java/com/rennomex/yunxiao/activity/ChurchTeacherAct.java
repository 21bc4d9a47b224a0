/*
 * Shows the activity_church_teacher layout and nothing else; it keeps no state and makes no
 * network calls.
 */
package com.rennomex.yunxiao.activity;

import android.app.Activity;
import android.os.Bundle;

import com.rennomex.yunxiao.R;

public class ChurchTeacherAct extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_church_teacher);
    }
}
