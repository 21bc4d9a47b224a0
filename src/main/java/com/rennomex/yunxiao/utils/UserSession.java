/*
 * Gives the logged-in user's name, auth code and school ID by passing each call straight to
 * Spf4RefreshUtils, and holds no state of its own.
 */
package com.rennomex.yunxiao.utils;

import android.content.Context;

/**
 * 当前登录用户，取自 Spf4RefreshUtils 保存的登录信息
 */
public class UserSession {

    public static String getUsername(Context context) {
        return Spf4RefreshUtils.getUsername(context);
    }

    public static String getAuthCode(Context context) {
        return Spf4RefreshUtils.getAuthCode(context);
    }

    public static String getSchoolId(Context context) {
        return Spf4RefreshUtils.getSchoolId(context);
    }
}
