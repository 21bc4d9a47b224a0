/*
 * Keeps a few app-wide flags and a date string in the "Refreshs" preferences file: whether first
 * login has passed, whether an SD card was recorded, and the last saved day. Writes use apply, so
 * they reach memory at once and disk in the background.
 */
package com.rennomex.yunxiao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 首次登录
 * 
 * 
 */
public class SpFirst {
	/**
	 * Public and not final, so reassigning it redirects every later read and write in this class
	 * to another file.
	 */
	public static String REFRESH_NAMEs = "Refreshs";

	public static void setFirstLogin(Context context) {
		SharedPreferences spf = context.getSharedPreferences(REFRESH_NAMEs,
				Context.MODE_PRIVATE);
		// Only ever stores false, so true comes solely from the default in isFirstLogin.
		// First-login state comes back only after the file is cleared.
		spf.edit().putBoolean("isFirstLogin", false).apply();
	}

	/**
	 * 是否首次登录
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isFirstLogin(Context context) {
		SharedPreferences spf = context.getSharedPreferences(REFRESH_NAMEs,
				Context.MODE_PRIVATE);
		return spf.getBoolean("isFirstLogin", true);
	}
	
	public static void hasSDCard(Context context,boolean hasSD) {
		SharedPreferences spf = context.getSharedPreferences(REFRESH_NAMEs,
				Context.MODE_PRIVATE);
		spf.edit().putBoolean("hasSDCard", hasSD).apply();
	}

	/**
	 * 是否有内存卡
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isHasSDCard(Context context) {
		SharedPreferences spf = context.getSharedPreferences(REFRESH_NAMEs,
				Context.MODE_PRIVATE);
		return spf.getBoolean("hasSDCard", false);
	}
	/**
	 * 保存上次时间
	 * 
	 * @param context
	 * @param refreshDate
	 */
	public static void putLastDayDate(Context context, String refreshDate) {
		SharedPreferences spf = context.getSharedPreferences(REFRESH_NAMEs,
				Context.MODE_PRIVATE);
		spf.edit().putString("lastDayDate", refreshDate).apply();
	}

	/**
	 * 上次保存时间
	 * 
	 * @param context
	 * @return
	 */
	public static String getLastDayDate(Context context) {
		SharedPreferences spf = context.getSharedPreferences(REFRESH_NAMEs,
				Context.MODE_PRIVATE);
		return spf.getString("lastDayDate", "");
	}

	/**
	 * 清空
	 * 
	 * @param context
	 */
	public static void clearAll(Context context) {
		SharedPreferences spf = context.getSharedPreferences(REFRESH_NAMEs,
				Context.MODE_PRIVATE);
		// Removing every key resets the getters to their defaults: first login true, SD card false
		// and last day date empty.
		spf.edit().clear().apply();
	}
}
