/*
 * Keeps per-school function modules in the function table. It provides a batch insert in one
 * transaction, deletes, home-page visibility and unread-count updates, and reads that return
 * module lists or unread numbers. The updates and unread lookups identify a row by moduleId
 * together with schoolId. The helper and database live in static fields filled by the constructor,
 * which must run before any other call.
 */
package com.rennomex.yunxiao.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.bean.Function;

import java.util.List;

public class FunctionDao {
    public static DBHelper mInstance = null;
    public static SQLiteDatabase db;

    public FunctionDao(Context mContext) {
        super();
        mInstance = DBHelper.getInstance(mContext);
        db = mInstance.openDatabase();
    }

    /**
     * 向表"Function"批量中插入数据
     * 
     * @param functionList
     *            初始化的数据
     */
    public void insert_Function(List<Function> functionList) {
        // The list is inserted in one transaction. An exception mid-loop leaves it unmarked as
        // successful, so endTransaction rolls it back.
        db.beginTransaction();
        try {
            for (Function functionModel : functionList) {
                // Thirteen values in the order of the column list; is_public and is_visible are
                // read as fields directly, not through getters.
                Object[] args = new Object[] {
                        functionModel.getModuleId(),// 功能模块id
                        functionModel.getModuleName(),// 功能模块名称
                        functionModel.getIcon(),// 功能模块url
                        functionModel.getIs_std(),// 功能模块课程标准
                        functionModel.getOrder_num(),// 功能模块排序
                        functionModel.getDescription(),// 功能模块描述
                        functionModel.is_public,// 功能模块是否公共模块
                        functionModel.is_visible,// 功能模块是否可见
                        functionModel.getSchoolId(),
                        functionModel.getShow_in_home_page(),
                        functionModel.getFirst_order_num(),//首页模块排序
                        functionModel.getFirst_icon(),//首页模块url
                        functionModel.getUn_read()
                };
                String sql = "insert into function (moduleId,moduleName,icon,is_std,order_num,description,is_public,is_visible,schoolId,show_in_home_page,first_order_num,first_icon,un_read)"
                        + " values (?,?,?,?,?,?,?,?,?,?,?,?,?)";
                mInstance.insert(sql, args);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // 删除表“function”数据
    public void delete_Function(String strWhere) {
        // strWhere becomes raw SQL after WHERE, e.g. "schoolId='3'" removes that school's modules.
        String sql = "delete from function where " + strWhere;
        mInstance.delete(sql);

    }

    // 删除表“function”全部数据
    public void delete_Function_all() {
        String sql = "delete from function";
        mInstance.delete(sql);
    }

    /**
     * 更新首页显示的状态
     */
    public boolean update_shouye_show_state(String state, String id,
            String schoolid) {
        // All three values are bound in the order state, id, schoolid, matching show_in_home_page,
        // moduleId, schoolId.
        String sql = "update function set show_in_home_page = ?"
                + " where moduleId = ? and schoolId = ?";
        return executeUpdate(sql, new Object[] { state, id, schoolid });
    }

    // 查询功能对象集合
    public List<Function> queryToList(String schoolid) {
        // Returns the school's non-public modules (is_public = 0) without the '更多' entry, sorted
        // by order_num; schoolid is quoted into the SQL text rather than bound.
        String sql = "select * from function where schoolId='" + schoolid
                + "' and is_public = 0"
                + " and moduleName != '更多'  "
                + "order by order_num";
        return mInstance.sql2VOList(db, sql, Function.class);
    }

    /**
     * 查询发现页功能集合
     */
    public List<Function> queryToList4Found() {
        // Takes no school argument, unlike queryToList; it selects public modules without the '更多'
        // entry, in order_num order.
        String sql = "select * from function where is_public = 1 "
                + "and moduleName != '更多' and schoolId = '' order by order_num";
        return mInstance.sql2VOList(db, sql,
                Function.class);
    }

    /**
     * 更新未读信息
     */
    public boolean update_unRead(int count, String functionid, String schoolid) {
        // count is an int, so concatenation yields a numeric literal, e.g. 3 gives set un_read =
        // 3; the module and school ids are bound.
        String sql = "update function set un_read = "
                + count + " where moduleId = ? and schoolId = ?";
        return executeUpdate(sql, new Object[] { functionid, schoolid });
    }

    /**
     * Turns an SQLException from execSQL into false; a true result only means the statement ran.
     */
    private boolean executeUpdate(String sql, Object[] args) {
        try {
            db.execSQL(sql, args);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * 查询某个功能的未读数量
     * 
     * @param functionid
     * @param schoolid
     */
    public int query_unRead(String functionid, String schoolid) {
        // The bind order is reversed from the parameter list: schoolid fills the first ? and
        // functionid the second.
        String sql = "select un_read from function where schoolId= ? and moduleId = ?";
        int unRead = 0;
        Cursor cursor = mInstance.ExecSQL(sql,
                new String[] { String.valueOf(schoolid), String.valueOf(functionid) });
        // If several rows match, the last one's value wins; with no match the result stays 0.
        while (cursor.moveToNext()) {
            unRead = cursor.getInt(0);
        }
        return unRead;
    }

    /**
     * 查询schoolId 全部功能受未读总数
     * 
     * @param schoolId
     */
    public int query_unRead_all(String schoolId) {
        // The pieces assemble into: select sum(un_read) from function where schoolId= ?
        String unRead = "sum(un_read)";
        String id = "schoolId";
        String fun = "function";
        String sql = "select "+unRead +" from "+ fun + " where "+id+"= ? ";
        int total = 0;
        Cursor cursor = mInstance.ExecSQL(sql, new String[] { schoolId });
        // The aggregate query returns a single row, so the loop reads the sum once; total starts
        // at 0 in case no row arrives.
        while (cursor.moveToNext()) {
            total = cursor.getInt(0);
        }
        return total;
    }

    public void closeDb() {
        mInstance.closeDatabase();
    }

}
