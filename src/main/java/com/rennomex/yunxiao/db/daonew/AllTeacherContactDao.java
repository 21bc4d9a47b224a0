/*
 * Caches teacher contacts per school in the all_teacher_contact table. The constructor fills two
 * static fields that all instances share. A list is inserted in one transaction, with each row
 * tagged by the given school id. Lookups and counts go by school id, while the delete and update
 * methods take raw SQL fragments from the caller.
 */
package com.rennomex.yunxiao.db.daonew;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.beannew.ContactNewRespModel;

import java.util.List;

public class AllTeacherContactDao {
	public static SQLiteDatabase db = null;
	public static DBHelper mInstance = null;

	public AllTeacherContactDao(Context context) {
		mInstance = DBHelper.getInstance(context);
		db = mInstance.openDatabase();
	}

	/**
	 * Each insert runs inside the transaction; an exception on any contact skips
	 * setTransactionSuccessful, so the whole list is rolled back.
	 */
	public void insert_all_teacher_contact(List<ContactNewRespModel> contactNewList,String schoolId) {
		db.beginTransaction(); // 手动设置开始事务
		try {
			for (ContactNewRespModel contactNewModel : contactNewList) {
				// Seven values bound in the column order of the SQL below; schoolId comes from the
				// argument, not from the model.
				Object[] arr = {
						contactNewModel.getAvatar(),
						contactNewModel.getDuties(),
						contactNewModel.getMessage(),
						contactNewModel.getUserName(),
						contactNewModel.getUserNick(),
						contactNewModel.getUserid(),
						schoolId
				};
				String sql = "insert into all_teacher_contact (avatar,duties,message,userName,userNick,userid,schoolId)"
						+ " values (?,?,?,?,?,?,?)";
				mInstance.insert(sql, arr);
			}
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
		} finally {
			db.endTransaction(); // 处理完成
		}
	}

	/**
	 * 根据where条件删除数据
	 */
	public void delete_all_teacher(String strWhere) {
		// strWhere is added verbatim, so it must be a valid SQL condition with its own quoting,
		// such as "userid='42'".
		String sql = "delete from all_teacher_contact where " + strWhere;
		mInstance.delete(sql);
	}

	/**
	 * 删除全部数据
	 */
	public void delete_all_teacher() {
		String sql = "delete from all_teacher_contact";
		mInstance.delete(sql);
	}

	/**
	 * 根据学校ID返回数据数
	 */
	public int querySizeBySchoolId(String schoolId) {
		String sql = "select * from all_teacher_contact where schoolId=?";
		// Uses a bound parameter and returns the row count; 0 means no teachers are stored for the
		// school.
		return mInstance.selectCount(sql, new String[] { schoolId });
	}
	/**
	 * 根据学校ID获取老师
	 */
	public List<ContactNewRespModel> queryBySchoolIdToList(String schoolId) {
		String sql = "select * from all_teacher_contact where schoolId=" + quote(schoolId);
		return mInstance.sql2VOList(db, sql, ContactNewRespModel.class);
	}

	/**
	 * 更新数据
	 */
	public boolean update_all_teacher(String column, String value, String where) {
		// Only value is escaped; column and where are inserted as given and must already be valid
		// SQL.
		String sql = "update all_teacher_contact set " + column + "=" + quote(value)
				+ " where " + where;
		return mInstance.update(sql);
	}

	private static String quote(String value) {
		// Null becomes the quoted text 'null'; embedded single quotes are doubled.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * 数据库关闭方法
	 */
	public void closeDb() {
		mInstance.closeDatabase();
	}

}
