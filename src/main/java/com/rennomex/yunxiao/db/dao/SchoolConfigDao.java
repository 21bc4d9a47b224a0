/*
 * Stores school configuration values in the school_config table: distance, an attendance flag, geo
 * coordinates and dx/lx time pairs. A list is written in one transaction, rows are removed or
 * updated through caller-supplied WHERE text, and the table is read back as schoolConfig objects.
 * The helper and database are static fields that the constructor sets.
 */
package com.rennomex.yunxiao.db.dao;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.bean.schoolConfig;

import java.util.List;

public class SchoolConfigDao {
    public static DBHelper mInstance = null;
    public static SQLiteDatabase db;

    public SchoolConfigDao(Context mContext) {
        super();
        mInstance = DBHelper.getInstance(mContext);
        db = mInstance.openDatabase();
    }

    /**
     * 向表" schoolConfig"批量中插入数据
     * 
     * @param SchoolConfigList
     *            初始化的数据
     */
    public void insert_schoolConfig(List<schoolConfig> SchoolConfigList) {
        // One transaction per list; a failed insert means endTransaction rolls back instead of
        // committing.
        db.beginTransaction();
        try {
            for (schoolConfig schoolConfigModel : SchoolConfigList) {
                // The order is not grouped by name: dx_time_2 precedes dx_time_1, and geo_lat sits
                // between the two lx times. It must stay aligned one for one with the column list
                // below.
                Object[] args = new Object[] { 
                        schoolConfigModel.getDistance(),// 获得学校配置距离
                        schoolConfigModel.getIs_double_attendance(),
                        schoolConfigModel.getDx_time_2(),// 获得学校index_1定心时间
                        schoolConfigModel.getDx_time_1(),// 获得学校定心时间
                        schoolConfigModel.getLx_time_2(),// 获得学校index_1来校时间
                        schoolConfigModel.getGeo_lat(),
                        schoolConfigModel.getLx_time_1(),// 获得学校来校时间
                        schoolConfigModel.getGeo_lng(),

                };
                String sql = "insert into school_config (distance,is_double_attendance,dx_time_2,dx_time_1,lx_time_2,geo_lat,lx_time_1,geo_lng)"
                                + " values (?,?,?,?,?,?,?,?)";
                mInstance.insert(sql, args);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // 删除表“school_config”数据
    public void delete_schoolConfig(String strWhere) {
        // strWhere is inserted as raw SQL after WHERE.
        String sql = "delete from school_config where " + strWhere;
        mInstance.delete(sql);

    }

    // 删除表“school_config”全部数据
    public void delete_schoolConfig_all() {
        String sql = "delete from school_config";
        mInstance.delete(sql);
    }

    // 查询出配置对象集合
    public List<schoolConfig> queryToList() {
        String sql = "select * from school_config";
        return mInstance.sql2VOList(db, sql,
                schoolConfig.class);
    }

    // 更新学校配置
    public boolean update_schoolConfig(String colName, String school_config,
            String where) {

        // colName and where become SQL text and only the new value is bound. E.g. colName
        // "distance" and where "1=1" give update school_config set distance=? where 1=1, which
        // changes every row.
        String sql = "update school_config set " + colName + "=?"
                + " where " + where;
        return executeUpdate(sql, new Object[] { school_config });
    }

    /**
     * Maps an SQLException to false; true means execSQL completed.
     */
    private boolean executeUpdate(String sql, Object[] args) {
        try {
            db.execSQL(sql, args);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    public void closeDb() {
        mInstance.closeDatabase();
    }

}
