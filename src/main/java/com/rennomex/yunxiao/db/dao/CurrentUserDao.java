/*
 * Stores and reads the signed-in user's profile in the currentuser SQLite table through DBHelper.
 * The constructor gets the helper and opens the database into static fields. Every instance of the
 * class shares those fields, each new instance replaces them, and the other methods need an
 * instance to have been built first. Batch inserts run in one transaction on db, deletes and
 * updates take caller-written WHERE text, and lookups map rows into CurrentUser objects through
 * sql2VO and sql2VOList.
 */
package com.rennomex.yunxiao.db.dao;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.bean.CurrentUser;

import java.util.List;

public class CurrentUserDao {
    /**
     * Static, so it is shared by all instances; it stays null until the first constructor call.
     */
    public static DBHelper mInstance = null;
    public static SQLiteDatabase db;

    public CurrentUserDao(Context mContext) {
        super();
        mInstance = DBHelper.getInstance(mContext);
        db = mInstance.openDatabase();
    }

    /**
     * 向表" currentUser"批量中插入数据
     * 
     * @param currentUserList
     *            初始化的数据
     */
    public void insert_currentUser(List<CurrentUser> currentUserList) {
        // The whole list is written in one transaction on db. If any insert throws, endTransaction
        // runs without setTransactionSuccessful and the transaction is rolled back instead of
        // committed.
        db.beginTransaction();
        try {
            for (CurrentUser userModel : currentUserList) {
                // The array order must match the sixteen columns and placeholders in the SQL
                // below, one for one; rolevalue, the value with no comment, is the thirteenth.
                String[] args = new String[] { userModel.getUserId(),
                        // 获得当前用户ID
                        userModel.getUsername(),
                        // 获得当前用户用户名
                        userModel.getFaceImg(),
                        // 获得当前用户头像URL地址
                        userModel.getGender(),
                        // 获得当前用户性别
                        userModel.getBrithday(),
                        // 获得当前用户生日
                        userModel.getPersonal_signature(),
                        // 获得当前用户个性签名
                        userModel.getPassword(),
                        // 获得当前用户密码
                        userModel.getUser_nick(),
                        // 获得当前用户昵称
                        userModel.getMobile(),
                        // 获得当前用户手机号码
                        userModel.getEmail(),
                        // 获得当前用户email
                        userModel.getPoints(),
                        // 获得当前用户积分
                        userModel.getYxlevel(),
                        // 获得当前用户等级
                        userModel.getRolevalue(),

                        userModel.getIsTeacher(),
                        // 当前用户身份教师或家长
                        userModel.getOwnerSchoolId(),
                        // 当前用户所属学校ID
                        userModel.getReal_name(),
                        // 当前用户真实姓名

                };
                String sql = "insert into currentuser (userId,username,faceImg,gender,brithday,personal_signature,password,user_nick,mobile,email,points,yxlevel,rolevalue,isTeacher,ownerSchoolId,real_name) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                mInstance.insert(sql, args);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // 删除表“currentUser”数据
    public void delete_currentUser(String strWhere) {
        // strWhere is pasted in as raw SQL after WHERE, e.g. "userId='7'" gives delete from
        // currentuser where userId='7'.
        String sql = "delete from currentuser where " + strWhere;
        mInstance.delete(sql);

    }

    // 删除表“currentUser”全部数据
    public void delete_currentUser_all() {
        String sql = "delete from currentuser";
        mInstance.delete(sql);

    }

    // 查询当前用户对象
    public CurrentUser queryToCurrentUser(String[] schoolId) {
        // schoolId is the bind array for the single ? and should hold one element, the id matched
        // against ownerSchoolId; sql2VO maps the row to a CurrentUser.
        String sql = "select * from currentuser where ownerSchoolId =?";
        return (CurrentUser) mInstance.sql2VO(db, sql, schoolId,
                CurrentUser.class);
    }

    // 查询当前用户对象集合
    public List<CurrentUser> queryToList() {

        String sql = "select * from currentuser";
        return mInstance.sql2VOList(db, sql,
                CurrentUser.class);
    }

    // 更新当前用户信息
    public boolean update_currentUser(String colName, String user,
            String where) {
        // colName is spliced in as the column name and where as raw condition text; only the new
        // value user is bound. Example: colName "mobile" and where "userId='7'" give update
        // currentuser set mobile=? where userId='7'.
        String sql = "update currentuser set " + colName + "=? where " + where;
        return executeUpdate(sql, new Object[] { user });
    }

    /**
     * Returns false instead of throwing when SQLite raises an SQLException; other runtime
     * exceptions still propagate. True means the statement ran, not that a row matched.
     */
    private boolean executeUpdate(String sql, Object[] args) {
        try {
            db.execSQL(sql, args);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    // 通过用户名查询用户信息
    public CurrentUser queryToCurrentUserByUsername(String[] user) {
        // Same lookup as queryToCurrentUser but on username; the array should carry exactly one
        // value.
        String sql = "select * from currentuser where username =?";
        return (CurrentUser) mInstance.sql2VO(db, sql, user,
                CurrentUser.class);
    }

    /**
     * Closes through the shared helper rather than through db directly.
     */
    public void closeDb() {
        mInstance.closeDatabase();
    }

}
