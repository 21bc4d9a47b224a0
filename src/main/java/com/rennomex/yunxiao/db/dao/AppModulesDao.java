package com.rennomex.yunxiao.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.model.AppModulesRespModel;

import java.util.List;

public class AppModulesDao {
    public static DBHelper mInstance = null;
    public static SQLiteDatabase db;

    public AppModulesDao(Context context) {

        mInstance = DBHelper.getInstance(context);
        db = mInstance.openDatabase();
    }

    public void insert_AppModulesRespModel(
            List<AppModulesRespModel> appModulesRespModelList){
        db.beginTransaction();
        try {
            for (AppModulesRespModel appModulesRespModelModel : appModulesRespModelList) {
                Object[] arr = { appModulesRespModelModel.getModuleId(),appModulesRespModelModel.getModuleName(),
                        appModulesRespModelModel.getSchoolId(), appModulesRespModelModel.getUnReadNum(),
                        appModulesRespModelModel.getOrderNum(),appModulesRespModelModel.getFirst_order_num()};
                String sql = "insert into appmodules (moduleId,moduleName,schoolId,unReadNum,orderNum,first_order_num) values (?,?,?,?,?,?)";
                mInstance.insert(sql, arr);
            }
            db.setTransactionSuccessful();

        }
        finally {
            db.endTransaction();
        }
    }

    public int query_count(String moduleId,String schoolId){
        String sql = "select * from appmodules where moduleId = ? and schoolId = ? ";
        return mInstance.selectCount(sql,new String[]{moduleId,schoolId});

    }

    public void delete_AppModulesRespModel_all(){
        String sql = "delete from appmodules";
        mInstance.delete(sql);
    }

    public List<AppModulesRespModel> queryToList(String schoolId) {
        String sql = "select * from appmodules where schoolId = "+quote(schoolId)+" " +
                "order by orderNum";
        return mInstance.sql2VOList(db, sql, AppModulesRespModel.class);
    }

    public AppModulesRespModel queryToBean(String moduleId,String schoolId) {
        String sql = "select * from appmodules where moduleId = ? and schoolId = ?";
        return (AppModulesRespModel) DBHelper.sql2VO(db, sql,new String []{moduleId,schoolId}, AppModulesRespModel.class);
    }

    public boolean update_unRead(int unRead,String moduleId,String schoolId){
        String sql = "update appmodules set unReadNum = " + unRead +
                " where moduleId = "+quote(moduleId)+" and schoolId = "+quote(schoolId);
        return mInstance.update(sql);

    }

    public int query_unRead(String moduleId,String schoolId){
        String sql = "select unReadNum from appmodules where schoolId= "+quote(schoolId)+" and moduleId = "+quote(moduleId);
        int un_Read = 0;
        Cursor c = mInstance.ExecSQL(sql, null);
        while (c.moveToNext()) {
            un_Read = c.getInt(0);
        }
        return un_Read;
    }

    public boolean update_AppModulesRespModelFirstNum(int first_num,String moduleId,String schoolId){
        String sql = "update appmodules set first_order_num = "+first_num+" where moduleId = "+quote(moduleId) +
                " and schoolId ="+quote(schoolId);
        return  mInstance.update(sql);
    }

    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
    public void closeDb() {
        mInstance.closeDatabase();
    }
}
