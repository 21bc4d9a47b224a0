/*
 * Keeps followed accounts and their unread counts in the lstfollow table. Entries are inserted as
 * a list or one at a time, each call in its own transaction, and removed by id or all together.
 * Rows are read back as LstFollow objects or as a single unread number. The DBHelper and open
 * database are static fields shared across instances and replaced by each constructor call.
 */
package com.rennomex.yunxiao.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.bean.LstFollow;

import java.util.List;

public class LstFollowDao {

    public static DBHelper mInstance = null;
    public static SQLiteDatabase db;

    public LstFollowDao(Context mContext) {
        super();
        mInstance = DBHelper.getInstance(mContext);
        db = mInstance.openDatabase();
    }

    /**
     * 向表"lstfollow"批量中插入数据
     * 
     * @param lstFollowsList
     *            初始化的数据
     */
    public void insert_lstfollow(List<LstFollow> lstFollowsList) {
        // One transaction for the whole list; an exception before setTransactionSuccessful rolls
        // back the batch in endTransaction.
        db.beginTransaction();
        try {
            for (LstFollow lstfollowModel : lstFollowsList) {
                // Seven values in column order: id, icon, account, nickname, un_read,
                // introduction, isFollowed.
                Object[] args = new Object[] {
                        lstfollowModel.getId(),
                        lstfollowModel.getIcon(),
                        lstfollowModel.getAccount(),
                        lstfollowModel.getNickname(),
                        lstfollowModel.getUn_read(),
                        lstfollowModel.getIntroduction(),
                        lstfollowModel.getIsFollowed(),
                };
                String sql = "insert into lstfollow (id,icon,account,nickname,un_read,introduction,isFollowed)"
                        + " values (?,?,?,?,?,?,?)";

                mInstance.insert(sql, args);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    /**
     * 向表"lstfollow"中插入数据
     * 
     * @param lstFollow
     *            初始化的数据
     */
    public void insert_lstfollow(LstFollow lstFollow) {
        // This single-row variant commits only when the insert returns without throwing.
        db.beginTransaction();
        try {
           
                Object[] args = new Object[] {
                        lstFollow.getId(),
                        lstFollow.getIcon(),
                        lstFollow.getAccount(),
                        lstFollow.getNickname(),
                        lstFollow.getUn_read(),
                        lstFollow.getIntroduction(),
                        lstFollow.getIsFollowed(),
                 };
                 String sql = "insert into lstfollow (id,icon,account,nickname,un_read,introduction,isFollowed)"
                         + " values (?,?,?,?,?,?,?)";
                 mInstance.insert(sql, args);
             
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // 删除lstfollow数据
    public void delete_Function(int id) {
        // Builds the id condition by concatenation, e.g. id 9 gives delete from lstfollow where id
        // =9; no bind arguments are used.
        String sql = "delete from lstfollow where " + "id" +" =" + id;
        mInstance.delete(sql);

    }

    // 删除表“lstfollow”全部数据
    public void delete_Function_all() {
        String sql = "delete from lstfollow";
        mInstance.delete(sql);
    }

    /**
     * 更新未读状态
     *
     * @param id
     * @param un_read
     * @return updata-state
     */
    public boolean update_unread_Lst_follow(int un_read,int id){
        // un_read is concatenated inside quotes and id as a bare number, e.g. 2 and 9 give set
        // un_read= '2' where id=9; the boolean comes from DBHelper.update.
        String sql = "update lstfollow set un_read= '"+un_read+"' where id="+id;
        return mInstance.update(sql);
    }
    /**
     * 查询关注对象集合
     * @return lstFollow-list
     */
    public List<LstFollow> queryToList(){
        String sql = "select * from lstfollow";
        return mInstance.sql2VOList(db, sql, LstFollow.class);
    }
    /**
     * 查询推荐关注对象
     * @return lstFollow
     */
    public LstFollow queryToBean(){
        // Selects every row with no filter and hands the query to sql2VO, which returns a single
        // LstFollow.
        String sql = "select * from lstfollow";
        return (LstFollow) mInstance.sql2VO(db, sql, LstFollow.class);
    }
    /**
     * 按账号查询
     * @param account 账号
     */
    public LstFollow queryToBean2(String account){
        // account is bound through a one-element array; String.valueOf turns a null account into
        // the text "null".
        String sql = "select * from lstfollow where account=?";
        return (LstFollow) mInstance.sql2VO(db, sql,
                new String[] { String.valueOf(account) }, LstFollow.class);
    }
    /**
     * 查询某个关注对象的未读数量
     * @param lstid
     */
    public int query_unRead(String lstid) {
        // lstid is bound. With no matching row the result stays 0, and with several the last row's
        // value is kept.
        String sql = "select un_read from lstfollow where id= ?";
        int unRead = 0;
        Cursor cursor = mInstance.ExecSQL(sql, new String[] { String.valueOf(lstid) });
        while (cursor.moveToNext()) {
            unRead = cursor.getInt(0);
        }
        return unRead;
    }
    public void closeDb() {
        mInstance.closeDatabase();
    }
}
