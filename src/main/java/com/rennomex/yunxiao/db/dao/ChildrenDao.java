/*
 * Stores the user's children, with school, class, student and gender fields, in the children table
 * and reads them back by student, by school, or by school limited to classes whose status is 0.
 * The static mInstance and db are shared by all instances and set by each constructor. Writes of a
 * list happen in one transaction; lookups either bind arguments or embed values escaped by quote.
 */
package com.rennomex.yunxiao.db.dao;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.bean.Children;

import java.util.List;

public class ChildrenDao {
    public static DBHelper mInstance = null;
    public static SQLiteDatabase db;

    public ChildrenDao(Context context) {
        mInstance = DBHelper.getInstance(context);
        db = mInstance.openDatabase();
    }

    /**
     * All children are inserted in one transaction, and the eight values in arr follow the column
     * order in sql. A throw from any insert rolls back the whole list, since endTransaction runs
     * without setTransactionSuccessful.
     */
    public void insert_children(
            List<Children> childrenList) {
        db.beginTransaction();
        try {
            for (Children children : childrenList) {
                String[] arr = {children.getSchoolId(), children.getSchoolNick(),
                        children.getClassId(), children.getClassNick(),
                        children.getStudentId(),children.getStudentName(),
                        children.getStuFaceImg(), children.getGender()};
                String sql = "insert into children (schoolId,schoolNick,classId,classNick,studentId,studentName,stuFaceImg,gender) values (?,?,?,?,?,?,?,?)";
                mInstance.insert(sql, arr);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void delete_children(String strWhere) {
        String sql = "delete from children where " + strWhere;
        mInstance.delete(sql);
    }

    public void delete_children_all() {
        String sql = "delete from children";
        mInstance.delete(sql);
    }

    public List<Children> queryAll() {
        String sql = "select * from children";
        return mInstance.sql2VOList(db, sql, Children.class);

    }

    /**
     * studentId is bound to the placeholder, so it needs no escaping here.
     */
    public Children queryToBean(String studentId) {
        String sql = "select * from children where studentId=?";
        return (Children) DBHelper.sql2VO(db, sql, new String[]{studentId}, Children.class);
    }

    public List<Children> queryToList(String schoolId) {
        String sql = "select * from children where schoolId=" + quote(schoolId);
        return mInstance.sql2VOList(db, sql, Children.class);
    }


    /**
     * Each child is left-joined to its class so the row carries the class status. The status = 0
     * filter then drops children whose class row is missing (status NULL) or has another status.
     * Only schoolId, classId, classNick and status are selected. For example, a child in C1 whose
     * class has status 0 is returned, while a child in C2 with no classes row is not.
     */
    public List<Children> queryToList4NoFinishSchool(String schoolId) {
        String sql = "SELECT children.schoolId,children.classId, children.classNick, classes.status\n" +
                "FROM children LEFT JOIN classes ON children.classId=classes.classId where children.schoolId=" +
                quote(schoolId) + " and status = "+0;
        return mInstance.sql2VOList(db, sql, Children.class);
    }


    /**
     * column and where go in as raw SQL text and only value is escaped, so ("classNick", "A'1",
     * "studentId='7'") gives update children set classNick='A''1' where studentId='7'.
     */
    public boolean update_children(String column, String value, String where) {
        String sql = "update children set " + column + "=" + quote(value) + " where " + where;
        return mInstance.update(sql);
    }

    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    public void closeDb() {
        mInstance.closeDatabase();
    }
}
