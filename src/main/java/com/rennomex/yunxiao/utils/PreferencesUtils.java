package com.rennomex.yunxiao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设备和版本信息，请求头从这里读取（appVersion、netWorkType、imei、phoneModel）
 */
public class PreferencesUtils {

    public static String PREFERENCE_NAME = "YunXiaoPreferences";

    public static void putString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        settings.edit().putString(key, value).apply();
    }

    /**
     * 未保存过时返回defaultValue
     */
    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }
}
