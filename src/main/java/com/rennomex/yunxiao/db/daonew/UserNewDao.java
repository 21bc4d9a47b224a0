/*
 * Keeps the user's school and role records in the usernew table through the DBHelper singleton.
 * The constructor stores the helper and open database in static fields, which all instances share
 * and every method reads, so one instance must be built first. Rows are written in one transaction
 * per list and can be read back all at once, by schoolId, or as a count.
 */
package com.rennomex.yunxiao.db.daonew;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.beannew.UserNewRespModel;

import java.util.List;

public class UserNewDao {

    public static DBHelper mInstance = null;
    public static SQLiteDatabase db;

    public UserNewDao(Context context) {
        mInstance = DBHelper.getInstance(context);
        db = mInstance.openDatabase();
    }

    public void insert_usernew(List<UserNewRespModel> userNewList) {
        db.beginTransaction();
        try {
            // Each model becomes one row, and the eleven values line up in order with the eleven
            // columns and placeholders; the trailing comma in the array initializer is legal Java
            // and adds no element.
            for (UserNewRespModel userNew : userNewList) {
                Object args[] = {
                        userNew.isIs_Principal(),
                        userNew.getJwt(),
                        userNew.getRoleId(),
                        userNew.getRoleName(),
                        userNew.getSchoolId(),
                        userNew.getSchoolNick(),
                        userNew.getArea_id_city(),
                        userNew.getArea_id_district(),
                        userNew.getArea_id_province(),
                        userNew.getSchoolAddress(),
                        userNew.getSchoolType(),
                };
                String sql = "insert into usernew (" +
                        "is_Principal,jwt,roleId,roleName," +
                        "schoolId,schoolNick," +
                        "area_id_city,area_id_district,area_id_province,schoolAddress,schoolType" +
                        ") values (?,?,?,?,?,?,?,?,?,?,?)";
                mInstance.insert(sql, args);
            }
            db.setTransactionSuccessful();
        } finally {
            // When an insert throws, the transaction ends unmarked and SQLite discards the rows
            // already written in this batch.
            db.endTransaction();
        }
    }

    public void delete_usernew(String strWhere) {
        String sql = "delete from usernew where " + strWhere;
        mInstance.delete(sql);
    }

    public void delete_usernew_all() {
        String sql = "delete from usernew";
        mInstance.delete(sql);
    }

    public List<UserNewRespModel> queryAll() {
        String sql = "select * from usernew";
        return mInstance.sql2VOList(db, sql, UserNewRespModel.class);
    }

    /**
     * Passes the unfiltered select and an empty argument array to DBHelper.selectCount and returns
     * its count, without building model objects as queryAll does.
     */
    public int querySize() {
        String sql = "select * from usernew";
        return mInstance.selectCount(sql,new String[]{});
    }

    public List<UserNewRespModel> queryToList(String schoolId) {

        // quotes are doubled so the id cannot break out of the SQL literal
        String sql = "select * from usernew where schoolId='"
                + (schoolId == null ? null : schoolId.replace("'", "''")) + "'";
        return mInstance.sql2VOList(db, sql, UserNewRespModel.class);
    }

    /**
     * Only value is quoted, with quotes doubled (it's becomes 'it''s); percloumn and whereClause
     * are pasted in as given. The boolean comes from DBHelper.update.
     */
    public boolean update_usernew(String percloumn, String value, String whereClause) {
        String sql = "update usernew set " + percloumn + "='"
                + (value == null ? null : value.replace("'", "''")) + "' where " + whereClause;
        return mInstance.update(sql);
    }

    public void closeDb() {
        mInstance.closeDatabase();
    }
}
