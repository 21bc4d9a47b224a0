/*
 * Reads and writes update, authorization, eye-protection, date and privacy values in the
 * "RefreshNoClean" preferences file, a different file from the one SpFirst clears. Each setter
 * writes one key with apply. Each getter returns a fixed default when its key is absent, so those
 * defaults decide first-run behaviour.
 */
package com.rennomex.yunxiao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 升级的数据类
 * 
 * 
 */
public class SpfUpdateUtils {
	/**
	 * Public and not final, so reassigning it moves all later reads and writes in this class to
	 * another file.
	 */
	public static String REFRESH_NAME_No_Clean = "RefreshNoClean";

	// 云校授权
	public static void putIsYunXiao(Context context, boolean isYunXiao) {
		SharedPreferences spf = context.getSharedPreferences(
				REFRESH_NAME_No_Clean, Context.MODE_PRIVATE);
		spf.edit().putBoolean("isYunXiao", isYunXiao).apply();
	}

	/**
	 * 云校是否是授权
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isYunXiao(Context context) {
		SharedPreferences spf = context.getSharedPreferences(
				REFRESH_NAME_No_Clean, Context.MODE_PRIVATE);
		// Defaults to true, so an install that never stored the flag is treated as authorized.
		return spf.getBoolean("isYunXiao", true);
	}

	/**
	 * 是否打开升级
	 * 
	 * @param context
	 * @param isOpen
	 */
	public static void putIsOpen(Context context, boolean isOpen) {
		SharedPreferences spf = context.getSharedPreferences(
				REFRESH_NAME_No_Clean, Context.MODE_PRIVATE);
		spf.edit().putBoolean("isOpen", isOpen).apply();
	}

	/**
	 * 是否打开升级
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isOpen(Context context) {
		SharedPreferences spf = context.getSharedPreferences(
				REFRESH_NAME_No_Clean, Context.MODE_PRIVATE);
		// Defaults to false until putIsOpen stores a value.
		return spf.getBoolean("isOpen", false);
	}

	/**
	 * 保护时间
	 * 
	 * @param context
	 * @param proTime
	 */
	public static void putEyeProtect(Context context, int proTime) {
		SharedPreferences spf = context.getSharedPreferences(
				REFRESH_NAME_No_Clean, Context.MODE_PRIVATE);
		spf.edit().putInt("proTime", proTime).apply();
	}

	/**
	 * 保护时间
	 * 
	 * @param context
	 * @return
	 */
	public static int getEyeProtect(Context context) {
		SharedPreferences spf = context.getSharedPreferences(
				REFRESH_NAME_No_Clean, Context.MODE_PRIVATE);
		// Returns 0 when nothing is stored, which callers cannot tell apart from a stored 0.
		return spf.getInt("proTime", 0);
	}
	
	/**
	 * 保护时间出错计数
	 * 
	 * @param context
	 * @param numTime
	 */
	public static void putEyeNum(Context context, int numTime) {
		SharedPreferences spf = context.getSharedPreferences(
				REFRESH_NAME_No_Clean, Context.MODE_PRIVATE);
		spf.edit().putInt("numTime", numTime).apply();
	}

	/**
	 * 保护时间出错计数
	 * 
	 * @param context
	 * @return
	 */
	public static int getEyeNum(Context context) {
		SharedPreferences spf = context.getSharedPreferences(
				REFRESH_NAME_No_Clean, Context.MODE_PRIVATE);
		// The default of -1 lies below any count stored from zero upward, so it marks a count that
		// was never saved.
		return spf.getInt("numTime", -1);
	}

	/**
	 * 上次保存时间
	 * 
	 * @param context
	 * @param refreshDate
	 */
	public static void putLastDayDate(Context context, String refreshDate) {
		SharedPreferences spf = context.getSharedPreferences(
				REFRESH_NAME_No_Clean, Context.MODE_PRIVATE);
		// Uses the key "lastDate" in this file, while SpFirst uses "lastDayDate" in another file,
		// so the two last-date values are independent.
		spf.edit().putString("lastDate", refreshDate).apply();
	}

	/**
	 * 上次保存时间
	 * 
	 * @param context
	 * @return
	 */
	public static String getLastDayDate(Context context) {
		SharedPreferences spf = context.getSharedPreferences(
				REFRESH_NAME_No_Clean, Context.MODE_PRIVATE);
		return spf.getString("lastDate", "");
	}

	/**
	 * 是否同意过隐私协议
	 *
	 * @param context
	 * @param isShowPrivacy
	 */
	public static void putShowPrivacy(Context context, boolean isShowPrivacy) {
		SharedPreferences spf = context.getSharedPreferences(
				REFRESH_NAME_No_Clean, Context.MODE_PRIVATE);
		spf.edit().putBoolean("isShowPrivacy", isShowPrivacy).apply();
	}

	/**
	 * 是否同意过隐私协议
	 *
	 * @param context
	 * @return
	 */
	public static boolean isShowPrivacy(Context context) {
		SharedPreferences spf = context.getSharedPreferences(
				REFRESH_NAME_No_Clean, Context.MODE_PRIVATE);
		// Returns true when the key was never written, so a fresh install reads true until false
		// is stored.
		return spf.getBoolean("isShowPrivacy", true);
	}

}
