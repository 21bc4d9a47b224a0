package com.rennomex.yunxiao.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Screens that lay out their whole window themselves (splash, advert, course pages and video
 * players): no title bar.
 */
public abstract class Base3Activity extends AppCompatActivity {
}
