/*
 * Stores the education handbook category tree in the jiaoyu table. pid links a category to its
 * parent, and pid = 0 marks a top-level one. Lists are written in one transaction and read back as
 * JiaoYuBaodian_Head objects: the top level, everything, or the children of one parent.
 */
package com.rennomex.yunxiao.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.bean.JiaoYuBaodian_Head;

import java.util.List;

public class JiaoYuBaoDianDao {

    public static DBHelper mInstance = null;
    public static SQLiteDatabase db;

    public JiaoYuBaoDianDao(Context mContext) {
        super();
        mInstance = DBHelper.getInstance(mContext);
        db = mInstance.openDatabase();
    }

    /**
     * 向表"jiaoyu"批量中插入数据
     */

    public void insert_jiaoyu(List<JiaoYuBaodian_Head> jiaoYuBaodian_headList) {
        // One transaction for the list; a failing insert leaves it uncommitted and endTransaction
        // rolls it back.
        db.beginTransaction();
        try {
            for (JiaoYuBaodian_Head jiaoyuModel : jiaoYuBaodian_headList) {
                // All values are strings, in the column order par_cat_name, pid, cateId,
                // schoolType.
                String[] args = new String[] {
                        jiaoyuModel.getPar_cat_name(), jiaoyuModel.getPid(),
                        jiaoyuModel.getCateId(), jiaoyuModel.getSchoolType()
                };
                String sql = "insert into jiaoyu (par_cat_name,pid,cateId,schoolType)"
                        + " values (?,?,?,?)";
                mInstance.insert(sql, args);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 查询顶级分类数据
     * @return JiaoYuBaodian_Head-list
     */
    public List<JiaoYuBaodian_Head> queryToList() {
        String sql = "select * from  jiaoyu  where pid = 0";
        return mInstance.sql2VOList(db, sql,
                JiaoYuBaodian_Head.class);
    }
    public List<JiaoYuBaodian_Head> queryToListAll() {
        String sql = "select * from jiaoyu";
        return mInstance.sql2VOList(db, sql,
                JiaoYuBaodian_Head.class);
    }

    /**
     * Returns the direct children of ddid by matching pid. ddid is quoted into the SQL text, so
     * "12" gives where pid='12'.
     */
    public List<JiaoYuBaodian_Head> queryToListdeng(String ddid) {
        String sql = "select * from jiaoyu where pid='"+ddid+"'";
        return mInstance.sql2VOList(db, sql,
                JiaoYuBaodian_Head.class);
    }
    
    public void closeDb() {
        mInstance.closeDatabase();
    }
}
