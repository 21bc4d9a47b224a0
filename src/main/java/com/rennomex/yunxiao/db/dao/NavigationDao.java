/*
 * Stores the parent-school navigation categories in the navigation table and reads them all back
 * as JiaoYuBaodian_Head objects mapped by sql2VOList.
 */
package com.rennomex.yunxiao.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.bean.JiaoYuBaodian_Head;

import java.util.List;

/**
 * 家长学校的导航分类，存于navigation表，按存入的顺序读出
 */
public class NavigationDao {
    /**
     * Static, so each new instance replaces the helper and database handle that all instances
     * share; findAll queries with that db.
     */
    public static DBHelper mInstance = null;
    public static SQLiteDatabase db;

    public NavigationDao(Context context) {
        mInstance = DBHelper.getInstance(context);
        db = mInstance.openDatabase();
    }

    public void add(JiaoYuBaodian_Head navigation) {
        // The six values must stay in the order of the column list in the insert below.
        Object[] arr = {navigation.parentingId, navigation.getCateId(),
                navigation.getPar_cat_name(), navigation.schoolId,
                navigation.getSchoolType(), navigation.typeItem};
        String sql = "insert into navigation (parentingId,cateId,par_cat_name,schoolId,schoolType,typeItem) values (?,?,?,?,?,?)";
        mInstance.insert(sql, arr);
    }

    public List<JiaoYuBaodian_Head> findAll() {
        String sql = "select * from navigation order by id";
        return mInstance.sql2VOList(db, sql, JiaoYuBaodian_Head.class);
    }
}
