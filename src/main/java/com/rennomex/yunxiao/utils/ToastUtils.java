/*
 * Shows Android toasts from text or a string resource; the overloads all lead to Toast.makeText,
 * and only showShortMiddle changes the position.
 */
package com.rennomex.yunxiao.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast工具类，不指定时长的都是短时显示
 */
public class ToastUtils {

    public static void show(Context context, int resId) {
        // getText keeps any styling in the resource instead of flattening it to a plain String.
        show(context, context.getResources().getText(resId));
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * @param duration Toast.LENGTH_SHORT（0）或 Toast.LENGTH_LONG（1）
     */
    public static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * 屏幕中间显示
     */
    public static void showShortMiddle(Context context, CharSequence text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // Centres the toast with no x or y offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
