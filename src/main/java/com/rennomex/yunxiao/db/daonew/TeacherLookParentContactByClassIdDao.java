/*
 * Saves and reads parent contacts in the parent_contact table for the teacher side, using the
 * DBHelper singleton. The constructor loads the helper and opens the database into static fields.
 * Every instance and method therefore uses whatever the most recently built instance opened, so
 * build one before calling any method. Each inserted row is tagged with the class id it was saved
 * under, and queryByClassIdToList filters on that column.
 */
package com.rennomex.yunxiao.db.daonew;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.beannew.ContactNewRespModel;

import java.util.List;

/**
 * 老师端根据班级id查询家长通讯录
 */
public class TeacherLookParentContactByClassIdDao {

    public static DBHelper mInstance = null;
    public static SQLiteDatabase db;

    public TeacherLookParentContactByClassIdDao(Context context) {
        mInstance = DBHelper.getInstance(context);
        db = mInstance.openDatabase();
    }

    /**
     * Writes each model in the list as its own row, all with the same classId; for example, two
     * models saved under class c1 become two rows whose classId is c1. An empty list commits an
     * empty transaction.
     */
    public void insert_teacher_contact(List<ContactNewRespModel> contactNewList, String classId) {
        db.beginTransaction();
        try {
            for (ContactNewRespModel contactNewModel : contactNewList) {
                // The values follow the column order of the statement below, with classId last so
                // that it fills the seventh placeholder.
                Object args[] = {
                        contactNewModel.getAvatar(),
                        contactNewModel.getDuties(),
                        contactNewModel.getMessage(),
                        contactNewModel.getUserName(),
                        contactNewModel.getUserNick(),
                        contactNewModel.getUserid(),
                        classId
                };
                String sql = "insert into parent_contact (" +
                        "avatar," +
                        "duties," +
                        "message," +
                        "userName," +
                        "userNick," +
                        "userid," +
                        "classId) values (?,?,?,?,?,?,?)";
                mInstance.insert(sql, args);
            }
            db.setTransactionSuccessful();
        } finally {
            // If any insert throws, the transaction ends without being marked successful, so
            // SQLite rolls back this batch.
            db.endTransaction();
        }
    }

    public void delete_teacher(String strWhere) {
        String sql = "delete from parent_contact where " + strWhere;
        mInstance.delete(sql);
    }

    public void delete_teacher() {
        String sql = "delete from parent_contact";
        mInstance.delete(sql);
    }

    public List<ContactNewRespModel> queryAll() {
        String sql = "select * from parent_contact";
        return mInstance.sql2VOList(db, sql, ContactNewRespModel.class);
    }

    public List<ContactNewRespModel> queryByClassIdToList(String classId) {
        // quotes are doubled so the id cannot break out of the SQL literal
        String sql = "select * from parent_contact where classId='"
                + (classId == null ? null : classId.replace("'", "''")) + "'";
        return mInstance.sql2VOList(db, sql, ContactNewRespModel.class);
    }

    /**
     * Only value is quoted, and its quotes are doubled, so O'Neil is written as 'O''Neil'. The
     * column name and where clause go into the statement unchanged, and the result is whatever
     * DBHelper.update reports.
     */
    public boolean update_all_teacher(String percloumn, String value, String whereClause) {
        String sql = "update parent_contact set " + percloumn + "='"
                + (value == null ? null : value.replace("'", "''")) + "' where " + whereClause;
        return mInstance.update(sql);
    }

    public void closeDb() {
        mInstance.closeDatabase();
    }
}
