/*
 * Caches teacher contacts per class in the teacher_contact table, so a parent's view can load a
 * child's teachers by classId. The constructor fills two static fields shared by every instance. A
 * list is inserted in one transaction, with each row tagged by the given class id. Reads return
 * all rows or one class's rows, and delete and update take raw SQL fragments.
 */
package com.rennomex.yunxiao.db.daonew;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.beannew.ContactNewRespModel;

import java.util.List;

public class ParentLookTeacherContactBychildClassIdDao {
	public static SQLiteDatabase db = null;
	public static DBHelper mInstance = null;

	public ParentLookTeacherContactBychildClassIdDao(Context context) {
		mInstance = DBHelper.getInstance(context);
		db = mInstance.openDatabase();
	}

	/**
	 * All rows of the list share the classId argument; an exception on any row rolls back the
	 * whole batch.
	 */
	public void insert_teacher_contact(List<ContactNewRespModel> contactNewList,String classId) {
		db.beginTransaction(); // 手动设置开始事务
		try {
			for (ContactNewRespModel contactNewModel : contactNewList) {
				// Seven values in the column order of the SQL below, with classId last.
				Object[] arr = {
						contactNewModel.getAvatar(),
						contactNewModel.getDuties(),
						contactNewModel.getMessage(),
						contactNewModel.getUserName(),
						contactNewModel.getUserNick(),
						contactNewModel.getUserid(),
						classId
				};
				String sql = "insert into teacher_contact (avatar,duties,message,userName,userNick,userid,classId)"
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
	public void delete_teacher(String strWhere) {
		// strWhere is appended unchanged, so the caller supplies a complete condition with its own
		// quoting.
		String sql = "delete from teacher_contact where " + strWhere;
		mInstance.delete(sql);
	}

	/**
	 * 删除全部数据
	 */
	public void delete_teacher() {
		// Removes contacts of every class.
		String sql = "delete from teacher_contact";
		mInstance.delete(sql);
	}

	/**
	 * 返回全部数据
	 */
	public List<ContactNewRespModel> queryAll() {
		// No filter: teachers of all classes are returned.
		String sql = "select * from teacher_contact";
		return mInstance.sql2VOList(db, sql, ContactNewRespModel.class);
	}

	/**
	 * 根据classId获取老师
	 */
	public List<ContactNewRespModel> queryByClassIdToList(String classId) {
		// classId is escaped and quoted; a null id becomes the text 'null'.
		String sql = "select * from teacher_contact where classId=" + quote(classId);
		return mInstance.sql2VOList(db, sql, ContactNewRespModel.class);
	}

	/**
	 * 更新数据
	 */
	public boolean update_all_teacher(String column, String value, String where) {
		// Only value is escaped; column and where must already be valid SQL.
		String sql = "update teacher_contact set " + column + "=" + quote(value)
				+ " where " + where;
		return mInstance.update(sql);
	}

	private static String quote(String value) {
		// String.valueOf maps null to "null" before sqlEscapeString adds the surrounding quotes.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * 数据库关闭方法
	 */
	public void closeDb() {
		// mInstance is static, so this closes the helper for every instance.
		mInstance.closeDatabase();
	}

}
