/*
 * Stores class records in the classes table and builds class lists for a school by combining them
 * with the children table. Several queries tag children-side rows with 0 and classes-side rows
 * with 1, union them, group by classId and sum the tag, so a class gets a positive sum only
 * through matching classes rows. Status 0 and 1 split the lists into two groups, and owned classes
 * are those with isOwnerClass 1. Static mInstance and db are shared across instances and set by
 * each constructor.
 */
package com.rennomex.yunxiao.db.dao;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.bean.Classes;

import java.util.List;

public class ClassesDao {
    public static DBHelper mInstance = null;
    public static SQLiteDatabase db;

    public ClassesDao(Context context) {
        mInstance = DBHelper.getInstance(context);
        db = mInstance.openDatabase();
    }

    /**
     * Object[] keeps non-string getters such as status in their own types for binding. The whole
     * list commits or rolls back together through the transaction.
     */
    public void insert_classes(
            List<Classes> classesList) {
        db.beginTransaction();
        try {
            for (Classes classes : classesList) {
                Object[] arr = {classes.getClassId(), classes.getSchoolId(),
                        classes.getClassNick(), classes.getIsOwnerClass(),classes.getEstablishYear(),
                        classes.getStatus(),classes.getEasemobGroupId()};
                String sql = "insert into classes (classId,schoolId,classNick,isOwnerClass,establishYear,status,easemobGroupId) values (?,?,?,?,?,?,?)";
                mInstance.insert(sql, arr);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void delete_classes(String strWhere) {
        String sql = "delete from classes where " + strWhere;
        mInstance.delete(sql);
    }

    public void delete_classes_all() {
        String sql = "delete from classes";
        mInstance.delete(sql);
    }

    /**
     * Both conditions must hold besides the school match: isOwnerClass equal to '1' and status 0.
     */
    public List<Classes> queryToList(String schoolId) {
        String sql = "select * from classes where schoolId=" + quote(schoolId) + " and isOwnerClass = '1' and status = 0 ";
        return mInstance.sql2VOList(db, sql, Classes.class);
    }

    public List<Classes> queryToList4Owner() {
        String sql = "select * from classes where isOwnerClass = '1'";
        return mInstance.sql2VOList(db, sql, Classes.class);
    }

    public List<Classes> queryToListAllSchoolClass(String schoolId) {
        String sql = "select * from classes where schoolId=" + quote(schoolId);
        return mInstance.sql2VOList(db, sql, Classes.class);
    }


    public boolean update_classes(String column, String value, String where) {
        String sql = "update classes set " + column + "=" + quote(value) + " where " + where;
        return mInstance.update(sql);
    }

    /**
     * Before grouping, children rows add 0 and classes rows add 1 to isteacher. A class listed
     * twice in children and once in classes sums 0+0+1 = 1, and a class only in children sums 0.
     * classNick comes from one row of each group, because SQLite allows bare columns next to an
     * aggregate.
     */
    public List<Classes> selectAllClass4User(String schoolId) {
        String sql = "select tt1.classId,tt1.classNick,sum(tt1.isteacher) isteacher from " +
                "(select classId,classNick,0 isteacher from children where schoolId = "+quote(schoolId)+" " +
                "union all select classId,classNick,1 isteacher from classes where schoolId = "+quote(schoolId)+")tt1 group by tt1.classId";
        return mInstance.sql2VOList(db, sql, Classes.class);
    }

    /**
     * Works like selectAllClass4User, but only classes rows with isOwnerClass = 1 add 1. The
     * summed isOwnerClass is therefore above 0 only for owned classes, and 0 for a class known
     * only through children.
     */
    public List<Classes> selectOwnerClass4User(String schoolId) {
        String sql = " select tt1.classId,tt1.classNick,sum(tt1.isOwnerClass) isOwnerClass from " +
                "(select classId,classNick,0 isOwnerClass from children where schoolId = "+quote(schoolId)+" " +
                "union all select classId,classNick,1 isOwnerClass from classes where schoolId = "+quote(schoolId)+" and isOwnerClass = 1)tt1 group by tt1.classId";
        return mInstance.sql2VOList(db, sql, Classes.class);

    }


    /**
     * Binds "1" for isOwnerClass and schoolId, and returns what selectCount reports for those
     * rows.
     */
    public int selectCountClasses4User(String schoolId){
        String sql = "select * from classes where  isOwnerClass = ? and schoolId = ?";
        return mInstance.selectCount(sql, new String[]{"1",schoolId});
    }
    /**
     * On the children side, each child is left-joined to classes for nick, year, status and group
     * id. A row is kept only when the child's schoolId matches and the class status is 0, and it
     * is tagged 0. Owned status-0 classes of the school are tagged 1. A class with three children
     * rows and one owned row sums 0+0+0+1 = 1; a class with children but not owned sums 0.
     * Children whose class is absent have status NULL and drop out.
     */
    public List<Classes> selectOwnerClass4NoFinishSchool(String schoolId) {
        String sql = "select classId,schoolId,classNick,sum(isOwnerClass) isOwnerClass,establishYear,status,easemobGroupId \n" +
                " from (select classId,schoolId,classNick ,0 isOwnerClass,establishYear,status,easemobGroupId from (  \n" +
                " SELECT children.classId, children.schoolId,classes.classNick, 0 isOwnerClass,classes.establishYear,classes.status,classes.easemobGroupId " +
                "FROM children LEFT JOIN classes \n" +
                " ON children.classId=classes.classId)tt2  where tt2.schoolId = " + quote(schoolId) + " and tt2.status =0  \n" +
                " union all select classId,schoolId,classNick,1 isOwnerClass,establishYear,status,easemobGroupId from classes  \n" +
                " where schoolId = "+quote(schoolId)+" and isOwnerClass = 1 and status = 0)tt1 group by tt1.classId";
        return mInstance.sql2VOList(db, sql, Classes.class);

    }

    /**
     * Uses the same combination for status 1, ordered by establishYear descending. The
     * isOwnerClass read from classes in the inner query is replaced by the constant 0 on the
     * children side, so only owned rows raise the sum.
     */
    public List<Classes> selectOwnerClass4FinishSchool(String schoolId) {
        String sql = "select classId,schoolId,classNick,sum(isOwnerClass)isOwnerClass,establishYear,status,easemobGroupId \n" +
                " from (select classId,schoolId,classNick ,0 isOwnerClass,establishYear,status,easemobGroupId from \n" +
                " (SELECT children.classId, children.schoolId,classes.classNick,classes.isOwnerClass, classes.establishYear,classes.status,classes.easemobGroupId \n" +
                " FROM children LEFT JOIN classes ON children.classId=classes.classId)tt2  where tt2.schoolId = " + quote(schoolId) + " and tt2.status =1  \n" +
                " union all select classId,schoolId,classNick,1 isOwnerClass,establishYear,status,easemobGroupId from classes  \n" +
                " where schoolId = "+quote(schoolId)+" and isOwnerClass = 1 and status = 1)tt1 group by tt1.classId order by tt1.establishYear desc";
        return mInstance.sql2VOList(db, sql, Classes.class);

    }
    /**
     * Returns every status-0 class of the school with isOwnerClass set to the constant 1, whatever
     * value is stored.
     */
    public List<Classes> selectAllClass4NoFinishSchool(String schoolId) {
        String sql = "select classId,schoolId,classNick,1 isOwnerClass,establishYear,status,easemobGroupId from classes where schoolId = "+quote(schoolId)+" and status = 0";
        return mInstance.sql2VOList(db, sql, Classes.class);

    }

    /**
     * Returns every status-1 class of the school with isOwnerClass fixed to 1, newest
     * establishYear first.
     */
    public List<Classes> selectAllClass4FinishSchool(String schoolId) {
        String sql = "select classId,schoolId,classNick,1 isOwnerClass,establishYear,status,easemobGroupId from classes where schoolId = "+quote(schoolId)+" and status = 1 order by establishYear desc";
        return mInstance.sql2VOList(db, sql, Classes.class);

    }

    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    public void closeDb() {
        mInstance.closeDatabase();
    }
}
