/*
 * Keeps chat user profiles (nick, face image, username, real name) in the chat_user_info table and
 * looks them up by username or classId. The static mInstance and db are shared across instances
 * and replaced by each constructor, which takes a readable database from the helper. The batch
 * insert runs in one transaction, and lookups embed values escaped by quote.
 */
package com.rennomex.yunxiao.db.dao;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.bean.ChatUserInfo;

import java.util.List;

public class ChatUserInfoDao {
    public static DBHelper mInstance = null;
    public static SQLiteDatabase db;

    public ChatUserInfoDao(Context context) {
        mInstance = DBHelper.getInstance(context);
        db = mInstance.getReadableDatabase();
    }

    /**
     * The whole list shares one transaction: a throw from any insert skips
     * setTransactionSuccessful, and endTransaction rolls back the batch. An empty list commits
     * nothing. classId is not among the inserted columns.
     */
    public void insert_ChatUserInfo(List<ChatUserInfo> ChatUserInfoList) {
        db.beginTransaction();
        try {
            for (ChatUserInfo chatUserInfo : ChatUserInfoList) {
                String[] arr = {chatUserInfo.getUser_nick(),chatUserInfo.getFaceImg(),chatUserInfo.getUsername(),
                        chatUserInfo.getReal_name()};
                String sql = "insert into chat_user_info (user_nick,faceImg,username,real_name) values (?,?,?,?)";
                mInstance.insert(sql, arr);
            }
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }
    }


    public void delete_ChatUserInfo(String strWhere) {
        String sql = "delete from chat_user_info where " + strWhere;
        mInstance.delete(sql);
    }

    /**
     * Removes only rows with a non-null classId; rows whose classId is NULL stay.
     */
    public void delete_ChatUserInfo_all() {
        String sql = "delete from chat_user_info where classId is NOT NULL";
        mInstance.delete(sql);
    }
    public List<ChatUserInfo> queryToListByClassId(String classId) {
        String sql = "select * from chat_user_info where classId=" + quote(classId);
        return mInstance.sql2VOList(db, sql, ChatUserInfo.class);
    }
    public ChatUserInfo queryToBean(String username) {
        String sql = "select * from chat_user_info where username=" + quote(username);
        return (ChatUserInfo) DBHelper.sql2VO(db, sql, ChatUserInfo.class);
    }
    /**
     * A row matches only when both username and classId are equal; a null argument becomes the
     * text 'null' and so never equals a SQL NULL.
     */
    public ChatUserInfo queryToBeanByClassId(String username,String classId) {
        String sql = "select * from chat_user_info where username=" + quote(username) + " and classId="+quote(classId);
        return (ChatUserInfo) DBHelper.sql2VO(db, sql, ChatUserInfo.class);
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
