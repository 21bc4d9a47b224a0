/*
 * Writes friend and group requests into new_friends_msgs through the shared DBHelper.
 */
package com.rennomex.yunxiao.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.bean.InviteMessage;

/**
 * 好友、群组的申请与通知，存于new_friends_msgs表
 */
public class InviteMessgeDao {
    public static DBHelper mInstance = null;
    public static SQLiteDatabase db;

    public InviteMessgeDao(Context context) {
        mInstance = DBHelper.getInstance(context);
        db = mInstance.openDatabase();
    }

    public void saveMessage(InviteMessage message) {
        // The values follow the column order of the insert below; status is stored as its enum
        // ordinal, so reordering that enum's constants changes what saved rows mean.
        Object[] arr = {message.getFrom(), message.getGroupId(), message.getGroupName(),
                message.getReason(), message.getTime(), message.getStatus().ordinal()};
        String sql = "insert into new_friends_msgs (username,groupid,groupname,reason,time,status) values (?,?,?,?,?,?)";
        mInstance.insert(sql, arr);
    }
}
