/*
 * Keeps contact records, with profile fields plus classId, schoolId, header and sort_key, in the
 * contacts table and lists them whole, by class, by school, without the current user, or by a text
 * search. The static mInstance and db are shared by all instances and set by each constructor from
 * a readable database. The batch insert runs in one transaction, and the queries embed values
 * escaped by quote.
 */
package com.rennomex.yunxiao.db.dao;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.bean.Contacts;

import java.util.List;

public class ContactsDao {
    public static DBHelper mInstance = null;
    public static SQLiteDatabase db;

    public ContactsDao(Context context) {
        mInstance = DBHelper.getInstance(context);
        db = mInstance.getReadableDatabase();
    }

    /**
     * One transaction covers the list. The 17 values in arr line up by position with the 17
     * columns and 17 placeholders in sql, so adding a column means changing all three together.
     */
    public void insert_contacts(List<Contacts> contactsList) {
        db.beginTransaction();
        try {
            for (Contacts contacts : contactsList) {
                String[] arr = {contacts.getUserId(), contacts.getFaceImg(),
                        contacts.getUser_nick(), contacts.getDuties(),contacts.getPdutis(),
                        contacts.getYxlevel(),
                        contacts.getGender(),contacts.getUsername(),contacts.getPersonal_signature(),
                        contacts.getMobile(), contacts.getEmail(), contacts.getSort_key(),
                        contacts.getClassId(), contacts.getHeader(), contacts.getBack_img(),
                        contacts.getReal_name(),contacts.getSchoolId()};
                String sql = "insert into contacts (userId,faceImg,user_nick,duties,pdutis,yxlevel,gender,username," +
                        "personal_signature,mobile,email,sort_key,classId,header,back_img,real_name,schoolId) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                mInstance.insert(sql, arr);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void delete_contacts(String strWhere) {
        String sql = "delete from contacts where " + strWhere;
        mInstance.delete(sql);
    }

    /**
     * Removes only rows with a non-null classId; rows whose classId is NULL stay.
     */
    public void delete_contacts_all() {
        String sql = "delete from contacts where classId is NOT NULL";
        mInstance.delete(sql);
    }

    public List<Contacts> queryToList() {
        // Sorts by header with SQLite's default comparison, unlike the classId overload, which
        // uses the localized collation on sort_key.
        String sql = "select * from contacts ORDER BY header";
        return mInstance.sql2VOList(db, sql, Contacts.class);
    }

    public List<Contacts> queryToListFilterMyself(String username) {
        // Leaves out rows whose username equals the given one. Because != against NULL is never
        // true in SQL, rows with a NULL username are left out as well.
        String sql = "select * from contacts where username !="+quote(username)+" ORDER BY header";
        return mInstance.sql2VOList(db, sql, Contacts.class);
    }
    public List<Contacts> queryAllTeacherBySchoolId(String schoolId) {
        // Picks the school's rows stored with the literal classId 'all', sorted by header.
        String sql = "select * from contacts where schoolId ="+quote(schoolId)+" and classId = 'all' ORDER BY header";
        return mInstance.sql2VOList(db, sql, Contacts.class);
    }

    public List<Contacts> queryToList(String classId) {
        // COLLATE LOCALIZED is Android's collation that orders sort_key by the device's current
        // locale instead of by raw value.
        String sql = "select * from contacts where classId=" + quote(classId) + " ORDER BY sort_key COLLATE LOCALIZED ASC";
        return mInstance.sql2VOList(db, sql, Contacts.class);
    }


    public Contacts queryToBean(String username) {
        String sql = "select * from contacts where username=" + quote(username);
        return (Contacts) DBHelper.sql2VO(db, sql, Contacts.class);
    }


    public List<Contacts> queryLikeToList(String str) {
        String sql = "select * from contacts where user_nick like " + quote("%" + str + "%") + " or pdutis like "+quote("%" + str + "%")+" and classId !=\"\"";
        return mInstance.sql2VOList(db, sql, Contacts.class);
    }

    public List<Contacts> queryLikeToList4Class(String classId,String str) {
        // The search text is wrapped in % on both sides, so "li" matches any nick containing li. A
        // % or _ inside str still acts as a LIKE wildcard, and SQLite's LIKE ignores case for
        // ASCII letters.
        String sql = "select * from contacts where user_nick like " + quote("%" + str + "%") + " and classId = "+quote(classId);
        return mInstance.sql2VOList(db, sql, Contacts.class);
    }


    public boolean update_contacts(String column, String value, String where) {
        // column and where go in as raw SQL text and only value is escaped, so ("mobile", "123",
        // "username='a'") gives update contacts set mobile='123' where username='a'.
        String sql = "update contacts set " + column + "=" + quote(value) + " where " + where;
        return mInstance.update(sql);
    }

    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }



    /**
     * Closes the shared db directly instead of calling the helper's closeDatabase, and does
     * nothing when no handle was set.
     */
    public void closeDb() {
        if(db!=null){
            db.close();
        }
    }



}
