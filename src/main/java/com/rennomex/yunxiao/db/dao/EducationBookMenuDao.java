/*
 * Caches education book menu categories in the educationBookMenu table. It offers a batch insert
 * in one transaction, reads of all entries or only subscribed ones mapped to
 * EducationBookMenuRespModel, and a full wipe. As in the sibling DAOs, the DBHelper and open
 * database are static fields that the constructor sets.
 */
package com.rennomex.yunxiao.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.model.EducationBookMenuRespModel;

import java.util.List;

public class EducationBookMenuDao {

    public static DBHelper mInstance = null;
    public static SQLiteDatabase db;

    public EducationBookMenuDao(Context mContext) {
        super();
        mInstance = DBHelper.getInstance(mContext);
        db = mInstance.openDatabase();
    }

    /**
     * 向表" EducationBookMenu"插入数据
     */

    public void insert_EducationBookMenu(
            List<EducationBookMenuRespModel> educationBookMenuRespModelList) {
        // One transaction covers the whole list. A throw mid-loop skips setTransactionSuccessful,
        // so endTransaction rolls the batch back.
        db.beginTransaction();
        try {
            for (EducationBookMenuRespModel sEducationBookMenuRespModel : educationBookMenuRespModelList) {
                // The values follow the column order cateId, par_cat_name, isSubscribe.
                Object[] args = new Object[] {
                        sEducationBookMenuRespModel.getCateId(),//id
                        sEducationBookMenuRespModel.getPar_cat_name(),//父名称
                        sEducationBookMenuRespModel.getIsSubscribe(),//是否订阅
                };
                String sql = "insert into educationBookMenu (cateId,par_cat_name,isSubscribe)"
                        + " values (?,?,?)";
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
     * @return EducationBookMenuRespModel-list
     */

    public List<EducationBookMenuRespModel> queryToList() {
        String sql = "select * from  educationBookMenu";
        return mInstance
                .sql2VOList(db, sql, EducationBookMenuRespModel.class);

    }
    /**
     * 查询以订阅的数据
     * @return EducationBookMenuRespModel-list
     */
    public List<EducationBookMenuRespModel> queryToSubscribeList() {
        // Only rows whose isSubscribe equals '1' are subscribed. Any other value, including null,
        // is left out.
        String sql = "select * from educationBookMenu where isSubscribe = '1'";
        return mInstance
                .sql2VOList(db, sql, EducationBookMenuRespModel.class);
    }

    /**
     * 删除全部数据
     */

    public List<EducationBookMenuRespModel> deleteAll() {
        String sql = "DELETE FROM educationBookMenu";
        return mInstance
                .sql2VOList(db, sql, EducationBookMenuRespModel.class);

    }

    /**
     * Closes through the shared helper, which the constructor also used to open db.
     */
    public void closeDb() {
        mInstance.closeDatabase();
    }

}
