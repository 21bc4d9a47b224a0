/*
 * Caches the home-page module list in the shouye table, keyed by school and by the user name read
 * at construction time. The constructor fills three static fields (helper, open database, user
 * name), so every instance shares them and the latest construction wins. The three insert methods
 * each write a whole list inside one transaction. Most reads, counts, deletes and order updates
 * filter by schoolId and the stored user name. update_unRead and query_unRead match only module
 * and school, and delete_shouye_all clears the table for all users.
 */
package com.rennomex.yunxiao.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.bean.Found;
import com.rennomex.yunxiao.db.bean.Function;
import com.rennomex.yunxiao.db.bean.Shouye;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;

import java.util.List;

public class ShouyeDao {
	/**
	 * Static and shared by every ShouyeDao; they stay null until a constructor runs, so any method
	 * called before that fails.
	 */
	public static SQLiteDatabase db = null;
	public static String username = null;
	public static DBHelper mInstance = null;
	
	public ShouyeDao(Context context) {
		mInstance = DBHelper.getInstance(context);
		db = mInstance.openDatabase();
		// The user name is read once here; a later change of user is only picked up when a new
		// ShouyeDao is constructed, which resets it for all instances.
		username = Spf4RefreshUtils.getUsername(context);
	}

	/*
	 * 执行insert操作 list<Shouye>添加到数据库
	 */
	public void insert_shouye(List<Shouye> ShouyeList){
		// If any row's insert throws, control skips setTransactionSuccessful and the finally block
		// ends the transaction without it, so no row of the list is kept.
		db.beginTransaction();  //手动设置开始事务
		try{
			for(Shouye shouyeModel : ShouyeList){
				// The eleven values are bound by position and must follow the column order of the
				// SQL below, with the current user name last.
				Object[] arr={
						shouyeModel.getModuleId(),
						shouyeModel.getModuleName(),
						shouyeModel.getIcon(),
						shouyeModel.getIs_std(),
						shouyeModel.getOrder_num(),
						shouyeModel.getDescription(),
						shouyeModel.getSchoolId(),
						shouyeModel.getShow_in_home_page(),
						shouyeModel.getFirst_order_num(),
						shouyeModel.getUn_read(),
						username	
				};
				String sql="insert into shouye (moduleId,moduleName,icon,is_std,order_num,description,schoolId,show_in_home_page,first_order_num,un_read,username) values (?,?,?,?,?,?,?,?,?,?,?)";
				mInstance.insert(sql, arr);
			}
			db.setTransactionSuccessful();  //设置事务处理成功，不设置会自动回滚不提交
		}finally{
			db.endTransaction();  //处理完成
		}
	}

	/**
	 * 添加模块到首页的方法，Function的list
	 */
	public void insert_shouye4AddFunction(List<Function> functionList,String schoolId){
		// The school id comes from the argument rather than from each Function, so every row of
		// the list is stored under the same school.
		db.beginTransaction();  //手动设置开始事务
		try{
			for(Function functionModel : functionList){
				// Fourteen values for fourteen columns; first_order_num is fixed at 100, so with
				// existing rows numbered 1 to 5 the new module sorts after them in queryToList.
				Object[] arr={
						functionModel.getModuleId(),
						functionModel.getModuleName(),
						functionModel.getIcon(),
						functionModel.getIs_std(),
						functionModel.getOrder_num(),
						functionModel.getDescription(),
						functionModel.getIs_public(),
						functionModel.getIs_visible(),
						schoolId,
						functionModel.getShow_in_home_page(),   
						100,	//首页排序号
						functionModel.getFirst_icon(),
						functionModel.getUn_read(),
						username
				};
				String sql="insert into shouye (moduleId,moduleName,icon,is_std,order_num,description,is_public,is_visible,schoolId,show_in_home_page,first_order_num,first_icon,un_read,username) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
				mInstance.insert(sql, arr);
			}
			db.setTransactionSuccessful();  //设置事务处理成功，不设置会自动回滚不提交
		}finally{
			db.endTransaction();  //处理完成
		}
	}
	
	/**
	 * 添加模块到首页的方法，Found的list
	 */
	public void insert_shouye4AddFound(List<Found> foundList){
		db.beginTransaction();  //手动设置开始事务
		try{
			for(Found foundModel : foundList){
				// Here username comes before un_read, matching the column order written in this
				// insert's SQL.
				Object[] arr={
						foundModel.getModuleId(),
						foundModel.getModuleName(),
						foundModel.getIcon(),
						foundModel.getIs_std(),
						foundModel.getOrder_num(),
						foundModel.getDescription(),
						foundModel.getSchoolId(),
						foundModel.getShow_in_home_page(),
						100,	//首页排序号
						foundModel.getFirst_icon(),
						username,
						foundModel.getUn_read()		
						
				};
				
				// Twelve columns and twelve values. Like the two other inserts, this one stores the
				// username column.
				String sql="insert into shouye (moduleId,moduleName,icon,is_std,order_num,description,schoolId,show_in_home_page,first_order_num,first_icon,username,un_read) values (?,?,?,?,?,?,?,?,?,?,?,?)";
				mInstance.insert(sql, arr);
			}
			db.setTransactionSuccessful();  //设置事务处理成功，不设置会自动回滚不提交
		}finally{
			db.endTransaction();  //处理完成
		}
	}

	/**
	 * 首页判断是否查询过学校的模块数据
	 */
	public boolean isNullData(String schoolId){
		// Zero matching rows for this school and user means the modules were never stored, so the
		// method returns true.
		String sql="select * from shouye where schoolId = ? and username = ?";
		int selectCount = mInstance.selectCount(sql, new String[]{schoolId,username});
		if(selectCount <= 0){
			return true;
		}
		return false;
	}
	
	/**
	 * 查询首页的某模块是否已添加
	 */
	public int query_count(String moduleId, String schoolId) {
		// Returns the number of matching rows; 0 means the module is not on this user's home page
		// yet.
		String sql = "select * from shouye where moduleId = ? and schoolId = ? and username = ?";
		return mInstance.selectCount(sql, new String[] { moduleId, schoolId,username });
	}
	
	/**
	 * 查询首页的某模块是否已添加4Found
	 */
	public int query_count4Found(String moduleId, String schoolId) {
		// Same query as query_count.
		String sql = "select * from shouye where moduleId = ? and schoolId = ? and username = ?";
		return mInstance.selectCount(sql, new String[] { moduleId, schoolId,username });
	}

	/**
	 * 从首页删除数据 
	 */
	public void delete_shouye4Del(String moduleId, String schoolId) {
		// Each value goes through quote, so a quote inside an id is escaped; a null username
		// becomes the text 'null' and only matches rows holding that text.
		String sql = "delete from shouye where moduleId = " + quote(moduleId) + " and schoolId = "
				+ quote(schoolId) + " and username = " + quote(username);
		mInstance.delete(sql);
	}

	private static String quote(String value) {
		// String.valueOf turns null into "null" before sqlEscapeString wraps the value in single
		// quotes and doubles any embedded quote, so "a'b" becomes 'a''b'.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * 删除首页表中所有数据
	 */
	public void delete_shouye_all() {
		// No where clause: rows of every user and every school are removed.
		String sql = "delete from shouye";
		mInstance.delete(sql);
	}

	public List<Shouye> queryToList(String schoolId) {
		// Only six columns are read; the module 'APP_MODULE_ID_09' is left out and rows come back
		// in ascending first_order_num.
		String sql = "select moduleId,moduleName,schoolId,show_in_home_page,first_order_num,un_read from shouye where schoolId = " + quote(schoolId) + " and username = " + quote(username) + " and moduleId != 'APP_MODULE_ID_09' order by first_order_num";
		return mInstance.sql2VOList(db, sql, Shouye.class);
	}
	
	/*更新未阅读数*/
	public boolean  update_unRead(int unRead,String moduleId,String schoolId){
		// unRead is an int joined straight into the SQL; there is no username condition, so the
		// count changes on this module's rows for every user of the school.
		String sql ="update shouye set un_read = "+ unRead+" where moduleId = "+quote(moduleId) +" and " +
				"schoolId = "+quote(schoolId);
		return mInstance.update(sql);
	}
	
	/* 查询消息的未阅读数*/
	public int query_unRead(String moduleId , String schoolId){
		String sql ="select un_read from shouye where schoolId= "+quote(schoolId)+" and moduleId = "+quote(moduleId);
		int un_read = 0;
		// If several rows match, the loop keeps the last one's value; with no row the result stays
		// 0.
		Cursor cursor = mInstance.ExecSQL(sql, null);
		while(cursor.moveToNext()){
			un_read=cursor.getInt(0);
		}
		return un_read;
	}
	
	public boolean  update_shouyeFirstNum(int num , String moduleId, String schoolId){
		// Only the current user's row for this module and school is renumbered; the new position
		// shows in the next queryToList.
		String sql = "update shouye set first_order_num = " +num + " where moduleId = " + quote(moduleId) + " and schoolId ="+quote(schoolId)+" and username = "+quote(username);
		return mInstance.update(sql);
	}
	
	/**
	 * 数据库关闭方法
	 */
	public  void closeDb(){
		// mInstance is static, so closing here affects every ShouyeDao that shares it.
		mInstance.closeDatabase();
	}
}
