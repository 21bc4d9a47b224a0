/*
 * Wraps an ORMLite Dao for AppModuleModel rows with Integer ids, taken from the DatabaseHelper
 * singleton in the constructor. Callers can use getInstance for a shared lazily created object or
 * construct their own. Every method catches SQLException and prints it, then returns a default
 * instead of throwing. That default is an empty list, null or 0 depending on the method. Lookups
 * filter on the schoolId, roleId and moduleId columns joined with AND.
 */
package com.rennomex.yunxiao.db.daonew;

import com.rennomex.yunxiao.db.beannew.AppModuleModel;
import com.rennomex.yunxiao.ormlite.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Dao 在使用过程中可以持有一个或多个对象。可以直接使用Build和Delete来进行数据库操作，
 * 但最好的方式还是通过Dao进行统一控制，一个表中的所有操作都由这个Dao来进行操作。
 *
 *
 * DAO 封装所有的访问和操作方法，包含CRUD方法。
 * Dao使用ormLite的自带方法
 */
public class AppModuleDao {

    //定义一个dao类,数据库中的每张表可以与一个Dao类对应
    private Dao<AppModuleModel,Integer> mAppModuleDao;
    //定义一个单例
    public static AppModuleDao mDaoInstance;
    //构造方法
    public  AppModuleDao(){
        //通过DatabaseHelper（单例）获得Dao
        try{
            //通过getInstance得到DatabaseHelper，然后通过getDao得到Dao,传递参数class，是数据库表对应的实体class
            mAppModuleDao=DatabaseHelper.getInstance().getDao(AppModuleModel.class);
        }catch (SQLException e){
            // When getDao fails, mAppModuleDao stays null; the methods below catch only
            // SQLException, so a later call would end in a NullPointerException instead.
            e.printStackTrace();
        }
    }
    //单例 对外提供一个共有的单例方法
    public static AppModuleDao getInstance(){
        // Created on the first call; later calls return that same object.
        if (mDaoInstance==null){
            mDaoInstance=new AppModuleDao();
        }
        return mDaoInstance;
    }
    /**
     * 增加 insert 一条数据
     * @param appModule void
     */
    public void insertUser(AppModuleModel appModule) {
        try {
            // create inserts one row; a failure only prints the stack trace, so the caller cannot
            // tell whether the row was stored.
            mAppModuleDao.create(appModule);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量插入
     * 基本跟一个插入一样 只是将传递的值改为List泛型
     */
    public void insertList(List<AppModuleModel> AppModuleModel) {
        try {
            // The collection overload of create inserts every element of the list.
            mAppModuleDao.create(AppModuleModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询 所有appModule 获取数据库表中的所有数据 queryForAll()
     */
    public List<AppModuleModel> queryAll(){
        // Starting with an empty list means a failed query returns an empty list rather than null.
        List<AppModuleModel> AppModuleModel=new ArrayList<AppModuleModel>();
        try {
            AppModuleModel=mAppModuleDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return AppModuleModel;

    }

    /**
     *查询满足moduleId、roleId、schoolId条件的第一个AppModule
     */
    public AppModuleModel queryByModuleIdAndRoleIdAndSchoolId(String module_id, String roleId, String schoolId) {
        AppModuleModel appModuleObject=null;
        List<AppModuleModel> appModule=null;
        try {
            // The three conditions are ANDed; the strings must match the column names mapped on
            // AppModuleModel. Only the first match is kept, and null comes back when nothing
            // matches or the query fails.
            appModule= mAppModuleDao.queryBuilder().where().eq("schoolId", schoolId).and().eq("roleId",roleId).and().eq("moduleId", module_id).query();
            if(appModule!=null && appModule.size()>0){
                appModuleObject = appModule.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return appModuleObject;
    }

    /**
     * 删除一个 删除id对应的数据
     * delete()/deleteById()
     * @param id
     */
    public void deleteUserById(int id){
        try {
            // Deletes by primary key; an id with no row deletes nothing.
            mAppModuleDao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量删除 删除选出来的ids对应的数据
     * deleteIds(Collection<ID> ids
     * @param ids
     */
    public void deleteUserByIds(List<Integer> ids){
        try {
            mAppModuleDao.deleteIds(ids);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 全部删除 删除数据库表中的所有数据
     * deleteBuilder()
     */
    public void deleteAll(){
        try {
            // A delete builder with no where clause removes every row of the table.
            mAppModuleDao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取数量条数
     * countOf():获取表的行数 Builder+countOf()获取用户表的一个条件的行数。
     */
    public long querySize(){
        long countOf=0;
        try {
            QueryBuilder<AppModuleModel, Integer> qb = mAppModuleDao.queryBuilder();
            // setCountOf makes the prepared query a COUNT(*), so countOf returns the row count; it
            // stays 0 if the query fails.
            qb.setCountOf(true);
            countOf = mAppModuleDao.countOf(qb.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return countOf;
    }

    /**
     * 更新一个AppModule数据数据
     * update()/updateId()/updateRaw()
     * @param appModuleModel
     */
    public void update(AppModuleModel appModuleModel){
        try {
            // ORMLite matches the row by the model's own id field and writes the other fields.
            mAppModuleDao.update(appModuleModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新依据id更新
     * @param appModuleModel
     */
    public void updateById(AppModuleModel appModuleModel,int id){
        try {
            // ORMLite's updateId changes the stored id of the row that currently has
            // appModuleModel's id to the given id; the other fields are not written.
            mAppModuleDao.updateId(appModuleModel, id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询方法AndWhere
     *
     * @throws SQLException
     */
    public List<AppModuleModel> queryListBySchoolIdAndRoleId(String schoolId , String roleId)throws SQLException {
        List<AppModuleModel> models=null;

        try {
            // The throws clause is never used because the exception is caught here; on failure
            // this returns null, unlike queryAll's empty list.
            models=mAppModuleDao.queryBuilder().where().eq("schoolId",schoolId).and().eq("roleId",roleId).query();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return models;
    }
    /**
     * 查询方法(复杂查询)
     *  queryBuilder()->queryBuilder.where()->queryBuilder.prepare()->query
     *
     * @throws SQLException
     */
    public List<AppModuleModel> queryBy() throws SQLException {
        //构建查询
        QueryBuilder<AppModuleModel, Integer> queryBuilder = mAppModuleDao.queryBuilder();
        //设置条件
        //还有其他操作 查询 eq gt ge lt le等等 具体查看文档
        Where<AppModuleModel, Integer> where = queryBuilder.where();
        where.eq("id", 1);
        where.and();
        where.eq("name", "xxx");
        //同上，只是简化写法
        mAppModuleDao.queryBuilder().where().eq("id", 1).and().eq("name", "xxx");
        //得到查询结果
        return queryBuilder.query();
    }

}
