/*
 * Replaces the stored contact list in the users table inside one database transaction.
 */
package com.rennomex.yunxiao.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.bean.User;

import java.util.List;

/**
 * 环信好友列表，存于users表
 */
public class UserDao {
    public static DBHelper mInstance = null;
    public static SQLiteDatabase db;

    public UserDao(Context context) {
        mInstance = DBHelper.getInstance(context);
        db = mInstance.openDatabase();
    }

    /**
     * 保存好友列表，替换原有的全部数据
     */
    public void saveContactList(List<User> contactList) {
        // If an exception comes before setTransactionSuccessful, endTransaction in finally rolls
        // the transaction back instead of committing it.
        db.beginTransaction();
        try {
            // Every old row goes first, so an empty contactList leaves the table empty.
            mInstance.delete("delete from users");
            for (User user : contactList) {
                Object[] arr = {user.getUsername(), user.getNick(), user.getHeader()};
                String sql = "insert into users (username,nick,header) values (?,?,?)";
                mInstance.insert(sql, arr);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
