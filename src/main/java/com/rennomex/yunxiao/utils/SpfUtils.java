/*
 * Keeps the current user's role flags, school binding status, user ID, nickname and camera photo
 * path in the private preferences file named by SPF_NAME. Each setter writes one key with apply,
 * so the disk write happens in the background while a later getter in the same process already
 * sees the new value. cleanAll removes every key at once, after which the getters fall back to
 * their defaults: 0, false or an empty string.
 */
package com.rennomex.yunxiao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 当前学校下的身份（家长/老师/管理员）、用户和拍照路径等，退出或切换学校时 cleanAll
 */
public class SpfUtils {

    /**
     * This is public and not final, so any code that reassigns it before a call sends all reads
     * and writes here to another preferences file.
     */
    public static String SPF_NAME = "UserRole";

    private static SharedPreferences getSpf(Context context) {
        return context.getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 清空本文件的所有值
     */
    public static void cleanAll(Context context) {
        // Clearing also drops photoPath, so a photo path saved before logout or a school switch is
        // not returned afterwards.
        getSpf(context).edit().clear().apply();
    }

    /**
     * 身份类型：0 家长，1 老师或管理员
     */
    public static void putRoleType(Context context, int roleType) {
        getSpf(context).edit().putInt("roleType", roleType).apply();
    }

    /**
     * 未保存过时为0（家长）
     */
    public static int getRoleType(Context context) {
        return getSpf(context).getInt("roleType", 0);
    }

    public static void putParents(Context context, boolean isParents) {
        getSpf(context).edit().putBoolean("isParents", isParents).apply();
    }

    public static boolean isParents(Context context) {
        // This reads false both when false was stored and when nothing has been stored, so the two
        // cases cannot be told apart here.
        return getSpf(context).getBoolean("isParents", false);
    }

    public static void putTeacher(Context context, boolean isTeacher) {
        getSpf(context).edit().putBoolean("isTeacher", isTeacher).apply();
    }

    public static boolean isTeacher(Context context) {
        return getSpf(context).getBoolean("isTeacher", false);
    }

    public static void putAdmin(Context context, boolean isAdmin) {
        getSpf(context).edit().putBoolean("isAdmin", isAdmin).apply();
    }

    /**
     * 只是监护人（不兼任老师）
     */
    public static void putOnlyGuardian(Context context, boolean isOnlyGuardian) {
        // Each role flag is its own key and nothing here derives one from another, so callers set
        // isParents, isTeacher and the isOnly flags one by one.
        getSpf(context).edit().putBoolean("isOnlyGuardian", isOnlyGuardian).apply();
    }

    public static boolean isOnlyGuardian(Context context) {
        return getSpf(context).getBoolean("isOnlyGuardian", false);
    }

    /**
     * 只是老师（不兼任监护人）
     */
    public static void putOnlyTeacher(Context context, boolean isOnlyTeacher) {
        getSpf(context).edit().putBoolean("isOnlyTeacher", isOnlyTeacher).apply();
    }

    public static boolean isOnlyTeacher(Context context) {
        return getSpf(context).getBoolean("isOnlyTeacher", false);
    }

    /**
     * 是否是监护人
     */
    public static void putisGuardian(Context context, boolean isGuardian) {
        getSpf(context).edit().putBoolean("isGuardian", isGuardian).apply();
    }

    /**
     * 关联学校的状态，3 表示需要去关联学校
     */
    public static void putBindSchoolStatus(Context context, int status) {
        getSpf(context).edit().putInt("bindSchoolStatus", status).apply();
    }

    /**
     * 未保存过时为0
     */
    public static int getBindSchoolStatus(Context context) {
        return getSpf(context).getInt("bindSchoolStatus", 0);
    }

    public static void putBindSchoolMsg(Context context, String msg) {
        getSpf(context).edit().putString("bindSchoolMsg", msg).apply();
    }

    /**
     * 相机拍照的保存路径，相机返回前Activity可能被回收，所以存在这里
     */
    public static void putPhotoPath(Context context, String path) {
        getSpf(context).edit().putString("photoPath", path).apply();
    }

    public static String getPhotoPath(Context context) {
        // Returns an empty string when no path was saved or after cleanAll, never null.
        return getSpf(context).getString("photoPath", "");
    }

    public static void putUserID(Context context, String userId) {
        getSpf(context).edit().putString("userId", userId).apply();
    }

    public static String getUserID(Context context) {
        return getSpf(context).getString("userId", "");
    }

    public static void putUserNick(Context context, String userNick) {
        getSpf(context).edit().putString("userNick", userNick).apply();
    }

    /**
     * 首页功能的顺序是否改过（改过需要存入数据库）
     */
    public static void isFirstChanged(Context context, boolean isChanged) {
        // Despite its name, this writes the flag rather than reading it: it stores isChanged under
        // the key "isFirstChanged".
        getSpf(context).edit().putBoolean("isFirstChanged", isChanged).apply();
    }
}
