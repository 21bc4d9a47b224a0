/*
 * Keeps one OrmLite SQLite helper for the process, built on the first getInstance call from the
 * application object. The database holds one table, for AppModuleModel. It is created on first
 * open, dropped and recreated on upgrade, and emptied by deletedAll. SQL errors in these steps are
 * printed and swallowed, so the caller is never told that a step failed.
 */
package com.rennomex.yunxiao.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.db.beannew.AppModuleModel;

import java.sql.SQLException;

/**
 * OrmLite的数据库(单例)，保存首页模块AppModuleModel；各表的Dao通过getDao(Class)获得
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "yunxiao_ormlite.db";
    /**
     * Raising this number makes onUpgrade run on the next open, which drops the table and loses
     * its rows.
     */
    private static final int DATABASE_VERSION = 1;

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            instance = new DatabaseHelper(MyApplication.getInstance());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, AppModuleModel.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
            int newVersion) {
        try {
            TableUtils.dropTable(connectionSource, AppModuleModel.class, true);
            // Recreates the table right after the drop. If the drop throws, this call is skipped
            // and the table is left as it was.
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空所有表的数据
     */
    public void deletedAll() {
        try {
            TableUtils.clearTable(getConnectionSource(), AppModuleModel.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
