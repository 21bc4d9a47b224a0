/*
 * Holds education handbook menu entries in the jiaoyumenu table. It writes lists of name and id
 * pairs in one transaction and reads rows back as JiaoYuBaodianMenu objects. The DBHelper and
 * database are static fields shared by every instance and set in the constructor.
 */
package com.rennomex.yunxiao.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.bean.JiaoYuBaodianMenu;

import java.util.List;

public class JiaoYuBaoDianMenuDao {

    public static DBHelper mInstance = null;
    public static SQLiteDatabase db;

    public JiaoYuBaoDianMenuDao(Context mContext) {
        super();
        mInstance = DBHelper.getInstance(mContext);
        db = mInstance.openDatabase();
    }

    /**
     * 向表"jiaoyumenu"批量中插入数据
     */

    public void insert_jiaoyu(List<JiaoYuBaodianMenu> jiaoYuBaodianMenuList) {
        db.beginTransaction();
        try {
            for (JiaoYuBaodianMenu jiaoyuModel : jiaoYuBaodianMenuList) {
                // Only par_cat_name and cateId are written; this insert supplies no pid, which
                // queryToListdeng filters on.
                String[] args = new String[] {
                        jiaoyuModel.getPar_cat_name(), jiaoyuModel.getCateId()
                };
                String sql = "insert into jiaoyumenu (par_cat_name,cateId)"
                        + " values (?,?)";
                mInstance.insert(sql, args);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 查询全部数据
     * 
     * @return JiaoYuBaodianMenu-list
     */
    public List<JiaoYuBaodianMenu> queryToList() {
        // This is the same query as queryToListAll apart from spacing.
        String sql = "select * from  jiaoyumenu";
        return mInstance.sql2VOList(db, sql,
                JiaoYuBaodianMenu.class);
    }

    public List<JiaoYuBaodianMenu> queryToListAll() {
        String sql = "select * from jiaoyumenu";
        return mInstance.sql2VOList(db, sql,
                JiaoYuBaodianMenu.class);
    }

    public List<JiaoYuBaodianMenu> queryToListdeng(String ddid) {
        // ddid is quoted into the text, e.g. "5" gives where pid='5'.
        String sql = "select * from jiaoyumenu where pid='" + ddid + "'";
        return mInstance.sql2VOList(db, sql,
                JiaoYuBaodianMenu.class);
    }

    public void closeDb() {
        mInstance.closeDatabase();
    }
}
