/*
 * Keeps the class list in the classnew table. The constructor fills two static fields shared by
 * all instances. Rows are written in one transaction and read by school, by school and isNursery,
 * or by school and id_duty. One lookup reads the children and classes tables instead of classnew.
 * Raw SQL fragments drive delete and update.
 */
package com.rennomex.yunxiao.db.daonew;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.beannew.ClassNewRespModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级表
 */
public class ClassNewDao {
	public static SQLiteDatabase db = null;
	public static DBHelper mInstance = null;

	public ClassNewDao(Context context) {
		mInstance = DBHelper.getInstance(context);
		db = mInstance.openDatabase();
	}

	public void insert_classnew(List<ClassNewRespModel> classNewList) {
		db.beginTransaction(); // 手动设置开始事务
		try {
			for (ClassNewRespModel classNew : classNewList) {
				// id_duty is taken from the boolean isId_duty; ten values follow the column order
				// of the SQL below.
				Object arr[] = {
						classNew.getClassId(),
						classNew.getClassNick(),
						classNew.isId_duty(),
						classNew.getMessage(),
						classNew.getSchoolId(),
						classNew.getSchoolNick(),
						classNew.getTotalCount(),
						classNew.getIsNursery(),
						classNew.getClassGrade(),
						classNew.getClassGradeName()
				};
				String sql = "insert into classnew (classId,classNick,id_duty,message,schoolId,schoolNick,totalCount,isNursery,classGrade,classGradeName)"
							+ " values (?,?,?,?,?,?,?,?,?,?)";
				// A failing row skips setTransactionSuccessful, so the batch is rolled back as a
				// whole.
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
	public void delete_classnew(String strWhere) {
		// strWhere is inserted verbatim and must be a valid condition.
		String sql = "delete from classnew where " + strWhere;
		mInstance.delete(sql);
	}

	/**
	 * 删除全部数据
	 */
	public void delete_classnew_all() {
		String sql = "delete from classnew";
		mInstance.delete(sql);
	}

	/**
	 * 返回全部数据 判断数据是不是空
	 */
	public List<ClassNewRespModel> queryAll_new() {
		String sql = "select * from classnew";
		return mInstance.sql2VOList(db, sql, ClassNewRespModel.class);
	}

	/**
	 * 根据school获取数据数，0表示没有
	 */
	public int querySizeBySchoolId(String schoolId) {
		// Counts classId rows for the school; 0 means no classes are stored.
		String sql = "select classId from classnew where schoolId=?";
		return mInstance.selectCount(sql, new String[] { schoolId });
	}

	/**
	 * 根据school获取班级列表
	 */
	public List<ClassNewRespModel> queryToList(String schoolId) {
		String sql = "select * from classnew where schoolId=" + quote(schoolId);
		return mInstance.sql2VOList(db, sql, ClassNewRespModel.class);
	}
	
	/**
	 * 根据school获取所有班级(毕业的班级查不到)
	 */
	public List<ClassNewRespModel> queryToList4NoFinishSchool(String schoolId) {
		// Reads from children joined to classes, not from classnew. Rows whose classId has no
		// classes match get a NULL status and fail status = 0, so they are dropped.
		String sql = 	"SELECT children.schoolId,children.classId, children.classNick, classes.status\n" + 
						"FROM children LEFT JOIN classes ON children.classId=classes.classId "+
						"where children.schoolId=" + quote(schoolId) + " and status = 0";
		return mInstance.sql2VOList(db, sql, ClassNewRespModel.class);
	}
	
	/**
	 * 更新数据
	 */
	public boolean update_classnew(String column, String value, String where) {
		// Only value is escaped; column and where go in as given.
		String sql = "update classnew set " + column + "=" + quote(value)
				+ " where " + where;
		return mInstance.update(sql);
	}

	private static String quote(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * 根据幼儿班获取特定的班级列表(是否是幼儿界面)
	 */
	public List<ClassNewRespModel> queryToListYouEr(String schoolId,String isNursery) {
		// isNursery is compared as quoted text.
		String sql = "select * from classnew where schoolId=" + quote(schoolId) + " and isNursery=" + quote(isNursery);
		return mInstance.sql2VOList(db, sql, ClassNewRespModel.class);
	}

	/**
	 * 根据id_duty获取特定的班级列表
	 */
	public List<ClassNewRespModel> queryToListYouErId_duty(String schoolId,int id_duty) {
		// id_duty is joined as a number, for example "and id_duty=1".
		String sql = "select * from classnew where schoolId=" + quote(schoolId)  + " and id_duty="+id_duty;
		// Starting empty means any unhandled failure below still returns an empty list.
		List<ClassNewRespModel> list = new ArrayList<>();
		try{
			list.addAll(mInstance.sql2VOList(db, sql, ClassNewRespModel.class));
		}catch (Exception e){
			// id_duty按数字查询失败时改用true/false再查一次
			if(e.getMessage().startsWith("no such column")){
				if(id_duty==1){
					sql = "select * from classnew where schoolId=" + quote(schoolId)  + " and id_duty=true";
				} else {
					sql = "select * from classnew where schoolId=" + quote(schoolId)  + " and id_duty=false";
				}
				try{
					// Cleared so the retry result is not mixed with partial rows; a second failure
					// is ignored and the empty list is returned.
					list.clear();
					list.addAll(mInstance.sql2VOList(db, sql, ClassNewRespModel.class));
				}catch (Exception er){
				}
			}
		}
		return list;
	}

	/**
	 * 数据库关闭方法
	 */
	public void closeDb() {
		// Closes through the shared static helper, affecting all ClassNewDao instances.
		mInstance.closeDatabase();
	}
}
