/*
 * Checks login and school-link state from stored preferences and the local contact table, and
 * shows a dialog that prompts the user to link a school.
 */
package com.rennomex.yunxiao.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.daonew.UserNewDao;

public class LogAssociationUtils {

	static Intent intent;

	/**
	 * 用户是否未登录
	 * 
	 * @param context
	 * @return
	 */
	public static boolean unLogIn(Context context) {
		// Login state is inferred only from the stored username: a value that StringUtils.isBlank
		// reports as blank counts as logged out.
		String userName = Spf4RefreshUtils.getUsername(context);
		return StringUtils.isBlank(userName);
	}

	/**
	 * 用户是否未登录
	 * 
	 * @param userName
	 * @return
	 */
	public static boolean unLogIn(String userName) {
		return StringUtils.isBlank(userName);
	}

	/**
	 * 没有关联学校或为演示学校时需要提示关联
	 * 
	 * @param context
	 * @return
	 */
	public static boolean dialogPrompt(Context context) {
		int publicCount = Spf4RefreshUtils.getMySchoolCount(context);

		// True when the stored school count is zero or negative, or when the stored school id
		// equals one fixed id. Either case tells the caller to prompt.
		return publicCount <= 0
				|| StringUtils.isEquals("4028e4ef4c3c6e7a014c4ac5e9420388",
						Spf4RefreshUtils.getSchoolId(context));
	}

	/**
	 * 通讯录为空时需要提示
	 * 
	 * @param context
	 * @return
	 */
	public static boolean dialogPrompt4Hrb(Context context) {
		// A new DAO is built and the table size queried on every call, so each check reads the
		// database; an empty table gives true.
		UserNewDao dao = new UserNewDao(context);
		int count = dao.querySize();

		return count <= 0;
	}

	/**
	 * 提示关联弹框
	 * 
	 * @param context
	 */
	public static void showDialog(final Context context) {
		new CustomDialog.Builder(context)
				.setTitle(R.string.prompt)
				.setMessage(R.string.dialog_relation_msg)
				.setPositiveButton("好的，我知道了",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The single button only closes the dialog; no follow-up action is
								// taken.
								dialog.dismiss();
							}
						}).show();
	}

}
