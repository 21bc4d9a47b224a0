/*
 * Stores the children list in the childrennew table. The constructor sets two static fields shared
 * by every instance. A list is written in one transaction. Reads return all rows or narrow them by
 * school, by school and class, or by school and isNursery. Delete and update take raw SQL
 * fragments from the caller.
 */
package com.rennomex.yunxiao.db.daonew;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.beannew.ChildrenNewRespModel;

import java.util.List;

/**
 * 孩子信息表
 */
public class ChildrenNewDao {
	/**
	 * Shared by every ChildrenNewDao; each constructor call reassigns them.
	 */
	public static SQLiteDatabase db = null;
	public static DBHelper mInstance = null;

	public ChildrenNewDao(Context context) {
		mInstance = DBHelper.getInstance(context);
		db = mInstance.openDatabase();
	}

	/**
	 * 添加一组数据
	 */
	public void insert_childrenNew(List<ChildrenNewRespModel> childrenList) {
		// An exception on any child skips setTransactionSuccessful, so the finally block rolls
		// back the whole list.
		db.beginTransaction(); // 手动设置开始事务
		try {
			for (ChildrenNewRespModel childrennew : childrenList) {
				// Twelve values bound by position; their order must match the column list in the
				// SQL below.
				Object arr[] = {
						childrennew.getClassId(),
						childrennew.getClassNick(),
						childrennew.getMessage(),
						childrennew.getSchoolId(),
						childrennew.getSchoolNick(),
						childrennew.getStudentId(),
						childrennew.getStudentImgs(),
						childrennew.getStudentName(),
						childrennew.getStudentNo(),
						childrennew.getIsNursery(),
						childrennew.getClassGrade(),
						childrennew.getClassGradeName()
				};
				String sql = "insert into childrennew (classId,classNick,message,schoolId,schoolNick,studentId,"
						+ "studentImgs,studentName,studentNo,isNursery,classGrade,classGradeName)"
						+ " values (?,?,?,?,?,?,?,?,?,?,?,?)";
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
	public void delete_childrenNew(String strWhere) {
		// strWhere is appended unchanged and must be a complete SQL condition with its own
		// quoting.
		String sql = "delete from childrennew where " + strWhere;
		mInstance.delete(sql);
	}

	/**
	 * 删除全部数据不主张使用
	 */
	public void delete_childrennew_all() {
		String sql = "delete from childrennew";
		mInstance.delete(sql);
	}

	/**
	 * 返回全部数据
	 */
	public List<ChildrenNewRespModel> queryAll() {
		// No filter: children of every school are returned.
		String sql = "select * from childrennew";
		return mInstance.sql2VOList(db, sql, ChildrenNewRespModel.class);
	}

	/**
	 * 返回数据数量
	 */
	public int querySizeBySchoolId(String schoolId) {
		String sql = "select * from childrennew where schoolId=?";
		// Bound parameter; returns how many children are stored for the school, 0 if none.
		return mInstance.selectCount(sql, new String[] { schoolId });
	}

	// 根据学校Id获取孩子列表
	public List<ChildrenNewRespModel> queryToList(String schoolId) {
		// The school id is escaped by quote before being joined into the SQL.
		String sql = "select * from childrennew where schoolId=" + quote(schoolId);
		return mInstance.sql2VOList(db, sql, ChildrenNewRespModel.class);
	}
	
	public List<ChildrenNewRespModel> queryToList(String schoolId,String classId) {
		// Narrows the previous query to one class; both ids are escaped and compared as text.
		String sql = "select * from childrennew where schoolId=" + quote(schoolId) + " and classId=" + quote(classId);
		return mInstance.sql2VOList(db, sql, ChildrenNewRespModel.class);
	}
	
	// 根据学校Id获取特定的幼儿列表(是否是幼儿界面)
	public List<ChildrenNewRespModel> queryToListtoYouEr(String schoolId,String isNursery) {
		// isNursery is compared as a quoted string, so a column holding the number 1 is matched
		// through SQLite's type affinity rather than exact text.
		String sql = "select * from childrennew where schoolId=" + quote(schoolId) + " and isNursery=" + quote(isNursery);
		return mInstance.sql2VOList(db, sql, ChildrenNewRespModel.class);
	}

	/**
	 * 更新数据
	 */
	public boolean update_childrennew(String column, String value, String where) {
		// column and where go in as written; only value is escaped by quote.
		String sql = "update childrennew set " + column + "=" + quote(value)
				+ " where " + where;
		return mInstance.update(sql);
	}

	private static String quote(String value) {
		// null becomes 'null'; single quotes inside the value are doubled.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * 数据库关闭方法
	 */
	public void closeDb() {
		mInstance.closeDatabase();
	}
}
