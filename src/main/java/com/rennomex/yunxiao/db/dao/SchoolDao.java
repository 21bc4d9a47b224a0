/*
 * Keeps the user's schools in the school table, turning BasicSchoolRespModel responses into rows
 * and reading them back as School objects. Each list is inserted in one transaction, and deletes
 * and updates take raw WHERE text. Lookups go by schoolId or return every row, and query_count
 * reports how many rows match a school id. The helper and database sit in static fields that the
 * constructor sets.
 */
package com.rennomex.yunxiao.db.dao;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.bean.School;
import com.rennomex.yunxiao.model.BasicSchoolRespModel;

import java.util.List;

public class SchoolDao {
    public static DBHelper mInstance = null;
    public static SQLiteDatabase db;

    
    public SchoolDao(Context mContext) {
        super();
        mInstance = DBHelper.getInstance(mContext);
        db = mInstance.openDatabase();
    }
    
    /**
     * 向表" school"批量中插入数据
     * 
     * @param schoolList
     *            初始化的数据
     */
    public void insert_school(List<BasicSchoolRespModel> schoolList) {
        // The whole list commits together or, if any insert throws, is rolled back by
        // endTransaction.
        db.beginTransaction();
        try {
            for (BasicSchoolRespModel schoolModel : schoolList) {
                // course is stored as whatever its toString() returns. A null getCourse() throws
                // here, so the transaction is never marked successful and the batch rolls back.
                Object[] args = new Object[] {
                		schoolModel.getSchoolId(),
                        schoolModel.getSchoolNick(),
                        schoolModel.getIsTeacher(),
                        schoolModel.getIsGuardian(), 
                        schoolModel.getGroupChatStatus(),           
                        schoolModel.getSchoolType(),
                        schoolModel.getCourse().toString(),
                        schoolModel.getWendaFlag()
                };
                String sql = "insert into school (schoolId,schoolNick,isTeacher,isGuardian,groupChatStatus,schoolType,course,wendaFlag)"
                                + " values (?,?,?,?,?,?,?,?)";
                mInstance.insert(sql, args);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    
    // 删除表“school”数据
    public void delete_school(String strWhere) {
        // strWhere is appended as raw SQL, e.g. "schoolId='3'".
        String sql = "delete from school where " + strWhere;
        mInstance.delete(sql);
    }

    // 删除表“school”全部数据
    public void delete_school_all() {
        String sql = "delete from school";
        mInstance.delete(sql);
    }
    
    // 查询当前学校对象
    public School queryToSchool(String[] schoolId) {
        // schoolId is the bind array and should hold just the one id.
        String sql = "select * from school where schoolId =?";
        return (School) mInstance.sql2VO(db, sql, schoolId,
        		School.class);
    }

    // 查询当前学校对象集合
    public List<School> queryToList() {
        String sql = "select * from school";
        return mInstance
                .sql2VOList(db, sql, School.class);
    }
    
    // 更新当前学校信息
    public boolean update_school(String colName, String school,
            String where) {
        // Example: colName "schoolNick" and where "schoolId='3'" give update school set
        // schoolNick=? where schoolId='3', with school bound to the ?.
        String sql = "update school set " + colName + "=? where " + where;
        return executeUpdate(sql, new Object[] { school });
    }

    /**
     * Returns false when execSQL throws SQLException, true once the statement has run.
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
     * 查询数量
     * @param schoolId
     */
    public int query_count(String schoolId) {
        // The id is bound and the counting is done by DBHelper.selectCount on the resulting rows.
        String sql = "select * from school where schoolId = ? ";
        return mInstance.selectCount(sql, new String[]{schoolId});
    }
    
    public void closeDb() {
        mInstance.closeDatabase();
    }
}
