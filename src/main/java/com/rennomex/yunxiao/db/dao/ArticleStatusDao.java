/*
 * Records per-user flags for an article in the articlestatus table, keyed by messageId plus
 * username. The constructor gets the DBHelper and opens a database into static fields, so all
 * instances share the handle set by the latest construction. Inserts run in a transaction on db,
 * and lookups bind their arguments.
 */
package com.rennomex.yunxiao.db.dao;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.bean.ArticleStatus;

public class ArticleStatusDao {
    public static DBHelper mInstance = null;
    public static SQLiteDatabase db;

    public ArticleStatusDao(Context context) {
        mInstance = DBHelper.getInstance(context);
        db = mInstance.openDatabase();
    }


    /**
     * If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
     * block rolls the transaction back, so the row is either committed or not written.
     */
    public void insert_ArticleStatus(
            String messageId, int ifPraise, int ifFavorite, String username) {
        db.beginTransaction();
        try {
            Object[] arr = {messageId, ifPraise, ifFavorite, username};
            String sql = "insert into articlestatus (messageId,ifPraise,ifFavorite,username) values (?,?,?,?)";
            mInstance.insert(sql, arr);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void delete_ArticleStatus(String strWhere) {
        String sql = "delete from articlestatus where " + strWhere;
        mInstance.delete(sql);
    }

    public void delete_ArticleStatus_all() {
        String sql = "delete from articlestatus";
        mInstance.delete(sql);
    }

    public ArticleStatus queryToBean(String messageId,String username) {
        String sql = "select * from articlestatus where messageId=? and username = ?";
        return (ArticleStatus) DBHelper.sql2VO(db, sql,new String[]{messageId,username}, ArticleStatus.class);
    }

    /**
     * column goes into the SQL as text and value as a bare number, while messageId and username
     * pass through quote; ("ifPraise", 1, "m1", "u1") gives update articlestatus set ifPraise=1
     * where messageId = 'm1' and username = 'u1'.
     */
    public boolean update_ArticleStatus(String column, int value,String messageId,String username) {
        String sql = "update articlestatus set " + column + "=" + value + " where messageId = "+quote(messageId) + " and username = "+quote(username);
        return mInstance.update(sql);
    }

    /**
     * sqlEscapeString wraps the text in single quotes and doubles inner quotes, so it's becomes
     * 'it''s'; null first becomes the text "null" through String.valueOf.
     */
    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Binds messageId and username to the placeholders and returns whatever selectCount reports
     * for the matching rows.
     */
    public int query_count(String messageId,String username){
        String sql = "select * from articlestatus where messageId = ? and username = ?";
        return mInstance.selectCount(sql,new String[]{messageId,username});
    }
    public void closeDb() {
        mInstance.closeDatabase();
    }
}
