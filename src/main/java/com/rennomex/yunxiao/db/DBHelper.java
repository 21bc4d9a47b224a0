/*
 * Manages the app's local SQLite database. One shared helper creates the tables, rebuilds them on
 * a version upgrade, runs raw statements for the DAOs and clears user data on refresh or quit.
 * Callers get the helper from getInstance. mDb is opened in the constructor, and openDatabase and
 * closeDatabase count nested users, so only the first open and the last close touch the
 * connection. The static sql2VO and sql2VOList run a query and copy each row into a new instance
 * of a given class, matching public field names to column names and converting each value through
 * its wrapper type's String constructor.
 */
package com.rennomex.yunxiao.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.utils.SpFirst;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * Passed to SQLiteOpenHelper; raising it makes the next open call onUpgrade with the older
     * stored version.
     */
    private final static int _DBVersion = 31;
    public static DBHelper mInstance = null;
    private static String username;

    /**
     * Number of callers between openDatabase and closeDatabase; changed only inside those
     * synchronized methods.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger();

    public SQLiteDatabase mDb = null;
    public Context mContext;

    // 临时创建一个表名用_temp
    private String CREATE_TEMP_TABLE = "alter table usernew rename to _temp_usernew";
    //老表的数据添加到新的表中
    private String INSERT_DATA = "insert into usernew select *,'' from _temp_usernew";
    //删掉旧的表
    private String DROP_TABLE = "drop table _temp_usernew";

    private String CREATE_TEMP_TABLE_CHILDREN  = "alter table childrennew rename to _temp_childrennew";
    private String INSERT_DATA_CHILDREN = "insert into childrennew select *,'' from _temp_childrennew";
    private String DROP_TABLE_CHILDREN = "drop table _temp_childrennew";

    /**
     * Keeps the first instance for the whole process, so the context from the first call is the
     * one held. Each call also reloads the static username from the stored preferences.
     */
    public static synchronized DBHelper getInstance(Context context) {
        username = Spf4RefreshUtils.getUsername(context);

        if (mInstance == null) {
            mInstance = new DBHelper(context);
        }
        return mInstance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        // Only the first of nested opens fetches the database. For example, open, open, close,
        // close fetches it once and closes it on the second close. It reads mInstance, not this,
        // so getInstance must have run before.
        if (mOpenCounter.incrementAndGet() == 1) {
            // Opening new database
            mDb = mInstance.getReadableDatabase();
        }
        return mDb;
    }

    public synchronized void closeDatabase() {
        // The connection closes only when the count returns to 0.
        if (mOpenCounter.decrementAndGet() == 0) {
            // Closing database
            mDb.close();

        }
    }

    public DBHelper(Context context) {
        super(context, "yunxiao.db", null, _DBVersion);
        // Opening here runs onCreate or onUpgrade at construction, so insert, delete and the other
        // mDb methods work without openDatabase.
        mDb = getReadableDatabase();
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every statement uses IF NOT EXISTS, so onUpgrade can call onCreate again without failing
        // on tables it kept.
        db.execSQL("CREATE TABLE IF NOT EXISTS currentuser(id integer primary key autoincrement,userId TEXT,username TEXT,faceImg TEXT,gender TEXT,brithday TEXT,personal_signature TEXT,password TEXT,user_nick TEXT,mobile TEXT,email TEXT,points TEXT,yxlevel TEXT,rolevalue TEXT,isTeacher TEXT,ownerSchoolId TEXT,real_name TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS children(id integer primary key autoincrement,schoolId TEXT,schoolNick TEXT,classId TEXT,classNick TEXT,studentId TEXT,studentName TEXT,stuFaceImg TEXT,gender TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS school(id integer primary key autoincrement,schoolId TEXT,schoolNick TEXT,isTeacher TEXT,isGuardian TEXT,groupChatStatus TEXT,schoolType TEXT,course TEXT,wendaFlag integer)");

        db.execSQL("CREATE TABLE IF NOT EXISTS classes(id integer primary key autoincrement,classId TEXT,schoolId TEXT,classNick TEXT,isOwnerClass TEXT,establishYear integer,status integer,easemobGroupId TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS contacts(id integer primary key autoincrement,userId TEXT,faceImg TEXT,user_nick TEXT,duties TEXT,pdutis TEXT,yxlevel TEXT,gender TEXT,username TEXT,personal_signature TEXT,mobile TEXT,email TEXT,sort_key TEXT,classId TEXT,header TEXT,back_img TEXT,real_name TEXT,schoolId TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS appmodules("
                + "id integer primary key autoincrement,"
                + "moduleId TEXT,"
                + "moduleName TEXT,"
                + "schoolId TEXT,"
                + "unReadNum integer," //未读消息数量
                + "orderNum integer," //首页模块排序
                + "first_order_num integer)"); //第一次启动APP之后的首页模块排序

        db.execSQL("CREATE TABLE IF NOT EXISTS chat_user_info(id integer primary key autoincrement,faceImg TEXT,real_name TEXT,user_nick TEXT,username TEXT)");

        // This usernew column list is repeated in onUpgrade's column migration; the two must stay
        // identical.
        db.execSQL("CREATE TABLE IF NOT EXISTS usernew(id integer primary key autoincrement,is_Principal boolean,jwt TEXT,roleId TEXT,roleName TEXT,schoolId TEXT,schoolNick TEXT,area_id_city TEXT,area_id_district TEXT,area_id_province TEXT,schoolAddress TEXT,schoolType TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS childrennew(id integer primary key autoincrement,classId TEXT,classNick TEXT,message TEXT,schoolId TEXT,schoolNick TEXT,studentId TEXT,studentImgs TEXT,studentName TEXT,studentNo TEXT,isNursery TEXT,classGrade TEXT,classGradeName TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS classnew(id integer primary key autoincrement,classId TEXT,classNick TEXT,id_duty boolean,message TEXT,schoolId TEXT,schoolNick TEXT,totalCount TEXT,isNursery TEXT,classGrade TEXT,classGradeName TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS all_teacher_contact(id integer primary key autoincrement,avatar TEXT,duties TEXT,message TEXT,userName TEXT,userNick TEXT,userid TEXT,schoolId TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS teacher_contact(id integer primary key autoincrement,avatar TEXT,duties TEXT,message TEXT,userName TEXT,userNick TEXT,userid TEXT,classId TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS parent_contact(id integer primary key autoincrement,avatar TEXT,duties TEXT,message TEXT,userName TEXT,userNick TEXT,userid TEXT,classId TEXT)");

        // Tables of the DAOs in db/dao that the statements above do not create.
        db.execSQL("CREATE TABLE IF NOT EXISTS articlestatus(id integer primary key autoincrement,messageId TEXT,ifPraise integer,ifFavorite integer,username TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS educationBookMenu(id integer primary key autoincrement,cateId TEXT,par_cat_name TEXT,isSubscribe integer)");

        db.execSQL("CREATE TABLE IF NOT EXISTS function(id integer primary key autoincrement,moduleId TEXT,moduleName TEXT,icon TEXT,is_std TEXT,order_num integer,description TEXT,is_public integer,is_visible integer,schoolId TEXT,show_in_home_page TEXT,first_order_num integer,first_icon TEXT,un_read integer)");

        db.execSQL("CREATE TABLE IF NOT EXISTS shouye(id integer primary key autoincrement,moduleId TEXT,moduleName TEXT,icon TEXT,is_std TEXT,order_num integer,description TEXT,is_public integer,is_visible integer,schoolId TEXT,show_in_home_page TEXT,first_order_num integer,first_icon TEXT,un_read integer,username TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS jiaoyu(id integer primary key autoincrement,par_cat_name TEXT,pid TEXT,cateId TEXT,schoolType TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS jiaoyumenu(id integer primary key autoincrement,par_cat_name TEXT,pid TEXT,cateId TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS school_config(id integer primary key autoincrement,distance integer,is_double_attendance TEXT,dx_time_1 TEXT,dx_time_2 TEXT,lx_time_1 TEXT,lx_time_2 TEXT,geo_lat TEXT,geo_lng TEXT)");

        // lstfollow.id is the account's id from the server, not a row id.
        db.execSQL("CREATE TABLE IF NOT EXISTS lstfollow(id integer,icon TEXT,account TEXT,nickname TEXT,un_read integer,introduction TEXT,isFollowed integer)");

        db.execSQL("CREATE TABLE IF NOT EXISTS navigation(id integer primary key autoincrement,parentingId TEXT,cateId TEXT,par_cat_name TEXT,schoolId TEXT,schoolType TEXT,typeItem TEXT)");

        // users is keyed by username, so a plain insert of a second row with the same username
        // fails with a constraint error.
        db.execSQL("CREATE TABLE IF NOT EXISTS users(username TEXT primary key,nick TEXT,header TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS new_friends_msgs(id integer primary key autoincrement,username TEXT,groupid TEXT,groupname TEXT,reason TEXT,time integer,status integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the user, school, class, contact and module tables, clears the three preference
        // stores, and recreates the tables through onCreate. Tables not listed here, such as
        // articlestatus, lstfollow or shouye, keep their rows, because onCreate skips tables that
        // already exist.
        if (oldVersion < _DBVersion) {
            db.execSQL("DROP TABLE IF EXISTS currentuser");
            db.execSQL("DROP TABLE IF EXISTS children");
            db.execSQL("DROP TABLE IF EXISTS school");
            db.execSQL("DROP TABLE IF EXISTS classes");
            db.execSQL("DROP TABLE IF EXISTS contacts");
            db.execSQL("DROP TABLE IF EXISTS appmodules");
            db.execSQL("DROP TABLE IF EXISTS chat_user_info");

            db.execSQL("DROP TABLE IF EXISTS usernew");
            db.execSQL("DROP TABLE IF EXISTS childrennew");
            db.execSQL("DROP TABLE IF EXISTS classnew");

            db.execSQL("DROP TABLE IF EXISTS all_teacher_contact");
            db.execSQL("DROP TABLE IF EXISTS teacher_contact");
            db.execSQL("DROP TABLE IF EXISTS parent_contact");

            Spf4RefreshUtils.clearAll(MyApplication.getInstance());
            SpfUtils.cleanAll(MyApplication.getInstance());
            SpFirst.clearAll(MyApplication.getInstance());

            onCreate(db);
        } else if(oldVersion >= 23 && oldVersion <= 25){
            boolean hasSchoolAddress = checkColumnExist1(db,"usernew","schoolAddress");
            if(!hasSchoolAddress) {
                db.execSQL(CREATE_TEMP_TABLE);
                db.execSQL("CREATE TABLE IF NOT EXISTS usernew(id integer primary key autoincrement,is_Principal boolean,jwt TEXT,roleId TEXT,roleName TEXT,schoolId TEXT,schoolNick TEXT,area_id_city TEXT,area_id_district TEXT,area_id_province TEXT,schoolAddress TEXT,schoolType TEXT)");
                db.execSQL(INSERT_DATA);
                db.execSQL(DROP_TABLE);
            }
        }else if(oldVersion < 23){//其他版本
            db.execSQL("DROP TABLE IF EXISTS currentuser");
            db.execSQL("DROP TABLE IF EXISTS children");
            db.execSQL("DROP TABLE IF EXISTS school");
            db.execSQL("DROP TABLE IF EXISTS classes");
            db.execSQL("DROP TABLE IF EXISTS contacts");
            db.execSQL("DROP TABLE IF EXISTS appmodules");
            db.execSQL("DROP TABLE IF EXISTS articlestatus");
            db.execSQL("DROP TABLE IF EXISTS chat_user_info");
            db.execSQL("DROP TABLE IF EXISTS educationBookMenu");

            Spf4RefreshUtils.clearAll(MyApplication.getInstance());
            SpfUtils.cleanAll(MyApplication.getInstance());
            SpFirst.clearAll(MyApplication.getInstance());

            onCreate(db);
        }
    }

    // 插入
    public void insert(String sql, Object[] arr) {
        // Values in arr bind to the ? placeholders in sql, in order; SQL errors propagate to the
        // caller.
        mDb.execSQL(sql, arr);
    }

    // 删除
    public void delete(String sql) {
        // Runs sql as given, with no bound arguments; errors propagate.
        mDb.execSQL(sql);
    }

    // 修改
    public boolean update(String sql) {
        // Any SQL error is caught and reported as false instead of being thrown.
        try {
            mDb.execSQL(sql);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // 条件查询
    public int selectCount(String sql, String[] selectionArgs) {
        Cursor c = mDb.rawQuery(sql, selectionArgs);
        // getCount steps through the whole result. The cursor is closed before returning, so 3
        // matching rows give 3.
        int cs = c.getCount();
        if (c != null) {
            c.close();
        }
        return cs;
    }

    // 返回记录集
    public Cursor ExecSQL(String sql, String[] selectionArgs) {
        // Returns an open cursor; the caller must close it.
        return mDb.rawQuery(sql, selectionArgs);
    }

    // 清空数据
    public boolean cleanTableData4Refresh() {
        // All deletes share one try and no transaction. The first failure skips the rest and
        // returns false, while tables already cleared stay empty.
        try {
            mDb.execSQL("DELETE FROM currentuser");
            mDb.execSQL("DELETE FROM children");
            mDb.execSQL("DELETE FROM school");
            mDb.execSQL("DELETE FROM classes");
            // Removes only contacts tied to a class; rows with a null classId survive.
            mDb.execSQL("DELETE FROM contacts where classId is NOT NULL");
            mDb.execSQL("DELETE FROM appmodules");
            // articlestatus 只存在于旧版本的数据库中
            try {
                // Its own try keeps a missing articlestatus table from stopping the deletes that
                // follow.
                mDb.execSQL("DELETE FROM articlestatus");
            } catch (Exception e) {
            }
            mDb.execSQL("DELETE FROM chat_user_info");

            mDb.execSQL("DELETE FROM usernew");
            mDb.execSQL("DELETE FROM childrennew");
            mDb.execSQL("DELETE FROM classnew");

            mDb.execSQL("DELETE FROM all_teacher_contact");
            mDb.execSQL("DELETE FROM teacher_contact");
            mDb.execSQL("DELETE FROM parent_contact");

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Clears the same tables as cleanTableData4Refresh except articlestatus, which is left alone;
     * a failure also stops early and returns false.
     */
    public boolean cleanTableData4Quit(){
        try {
            mDb.execSQL("DELETE FROM currentuser");
            mDb.execSQL("DELETE FROM children");
            mDb.execSQL("DELETE FROM school");
            mDb.execSQL("DELETE FROM classes");
            mDb.execSQL("DELETE FROM contacts where classId is NOT NULL");
            mDb.execSQL("DELETE FROM appmodules");
            mDb.execSQL("DELETE FROM chat_user_info");

            mDb.execSQL("DELETE FROM usernew");
            mDb.execSQL("DELETE FROM childrennew");
            mDb.execSQL("DELETE FROM classnew");

            mDb.execSQL("DELETE FROM all_teacher_contact");
            mDb.execSQL("DELETE FROM teacher_contact");
            mDb.execSQL("DELETE FROM parent_contact");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Maps only the first row of the result; see cursor2VO for the empty case.
     */
    public static Object sql2VO(SQLiteDatabase db, String sql, Class clazz) {
        Cursor cursor = db.rawQuery(sql, null);
        return cursor2VO(cursor, clazz);
    }

    public static Object sql2VO(SQLiteDatabase db, String sql,
            String[] selectionArgs, Class clazz) {
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        return cursor2VO(cursor, clazz);
    }

    /**
     * Same as the static four-argument overload, with no selection arguments.
     */
    public List sql2VOList(SQLiteDatabase db, String sql, Class clazz) {
        Cursor cursor = db.rawQuery(sql, null);
        return cursor2VOList(cursor, clazz);
    }

    public static List sql2VOList(SQLiteDatabase db, String sql,
            String[] selectionArgs, Class clazz) {
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        return cursor2VOList(cursor, clazz);
    }

    private static Object cursor2VO(Cursor cursor, Class clazz) {
        if (cursor != null) {
            try {

                // With no rows the cursor sits past the end, so reading a column throws and the
                // catch makes the result null. A class with no matching basic fields still comes
                // back as an empty instance.
                cursor.moveToNext();

                return setValues2Fields(cursor, clazz);

            } catch (Exception e) {
                System.out.println(e);
                System.out.println("ERROR @：cursor2VO");
            } finally {
                // The cursor is closed on every path, errors included.
                cursor.close();
            }
        }
        return null;
    }

    private static List cursor2VOList(Cursor cursor, Class clazz) {
        // A null cursor gives null and an empty result gives an empty list. If any row fails to
        // convert, the whole list is discarded and null is returned.
        List list = null;

        if (cursor != null) {
            list = new LinkedList();
            try {
                while (cursor.moveToNext()) {
                    Object obj = setValues2Fields(cursor, clazz);
                    list.add(obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("ERROR @：cursor2VOList");
                list = null;
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    private static Object setValues2Fields(Cursor cursor, Class clazz)
            throws Exception {
        String[] colNames = cursor.getColumnNames(); // 返回有序的列名数组
        Object obj = clazz.newInstance(); // 建立新实例
        // getFields returns public fields only, inherited ones included, so private fields are
        // never filled.
        Field[] fields = clazz.getFields(); // 返回所有公有字段
        for (Field field : fields) {
            Class typeClass = field.getType(); // 字段所属类
            for (int i = 0; i < colNames.length; i++) { // 在数据库列中匹配域
                String colName = colNames[i];

                // Primitive types are swapped for their wrappers so a String constructor exists;
                // for example, int becomes Integer.
                typeClass = getBasicClass(typeClass); // 将基本类型转化为封装类
                boolean isBasicType = isBasicType(typeClass); // 判断字段所属类型是否是基本类型或者String
                if (isBasicType) { // 基本类型处理分支
                    // Columns match fields ignoring case, so column orderNum fills a field named
                    // ordernum.
                    if (colName.equalsIgnoreCase(field.getName())) { // 匹配字段名
                        // 进入此分支的代码认为匹配成功
                        String colVal = cursor.getString(cursor
                                .getColumnIndex(colName));
                        // A SQL NULL leaves the field at its default value.
                        if (colVal != null) {
                            if (colVal == null) {
                                colVal = "";
                            }
                            // The value is rebuilt from its text, so "3" becomes Integer 3 and is
                            // unboxed into an int field. Boolean("1") gives false, since only
                            // "true" in any case gives true. Non-numeric text for a number type
                            // throws NumberFormatException, which the callers turn into null.
                            Constructor cons = typeClass
                                    .getConstructor(new Class[] { String.class });
                            Object attribute = cons
                                    .newInstance(new Object[] { colVal });
                            field.setAccessible(true);
                            field.set(obj, attribute);
                        }
                        // Stops at the first matching column, so if a result has duplicate column
                        // names, the first one wins.
                        break;
                    }
                } else { // 递归处理分支
                    // A field of any other class is filled by mapping the same row into a new
                    // instance of that class. No column has to match its name, and the break means
                    // this happens once per field.
                    Object subObj = setValues2Fields(cursor, typeClass);
                    field.set(obj, subObj);

                    break;
                }
            }
        }
        return obj;
    }

    private static boolean isBasicType(Class clazz) {
        // Only these wrapper types and String count as basic; every other field type goes to the
        // recursive branch.
        if (clazz.equals(Integer.class) || clazz.equals(Long.class)
                || clazz.equals(Float.class) || clazz.equals(Double.class)
                || clazz.equals(Boolean.class) || clazz.equals(Byte.class)
                || clazz.equals(Short.class) || clazz.equals(String.class)) {
            return true;
        }
        return false;
    }

    public static Class<? extends Object> getBasicClass(Class class0) {
        // Non-primitive classes, wrappers included, come back unchanged.
        Class clazz = basicMap.get(class0);
        if (clazz == null) {
            clazz = class0;
        }
        return clazz;
    }

    /**
     * Declared above the static block, so the map already exists when the block fills it during
     * class initialization.
     */
    private static Map<Class, Class> basicMap = new HashMap<Class, Class>();

    static {
        basicMap.put(int.class, Integer.class);
        basicMap.put(long.class, Long.class);
        basicMap.put(float.class, Float.class);
        basicMap.put(double.class, Double.class);
        basicMap.put(boolean.class, Boolean.class);
        basicMap.put(byte.class, Byte.class);
        basicMap.put(short.class, Short.class);
    }

    /**
     * 判断某张表中是否存在某一字段
     *
     * @param db
     * @param tableName
     *            表名
     * @param columnName
     *            字段名称
     * @return
     */
    private boolean checkColumnExist1(SQLiteDatabase db, String tableName,String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {

            // LIMIT 0 returns the column names without reading any rows.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);//只取列信息，不取数据
            // getColumnIndex returns -1 for an absent column. A missing table throws instead,
            // which is logged and leaves the result false.
            result = cursor != null && cursor.getColumnIndex(columnName) != -1;
        } catch (Exception e) {
            Log.e("DBHelper", "checkColumnExists1..." + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }
}
