/*
 * Keeps user, login and screen state in one private SharedPreferences file named by REFRESH_NAME,
 * through static pairs of writers and readers that each open the file, touch one key and return.
 * Most keys are fixed strings; a few are built from an argument. Writers queue each change with
 * apply(), so the in-memory map changes at once and the disk write happens later, while clearAll
 * empties the whole file with a blocking commit(). Readers never fail on a missing key and return
 * a per-key default, usually "", 0 or false, with a few defaulting to true or 1. A writer and its
 * reader must agree on the exact key spelling and the value type, and some methods share keys, so
 * a write through one is seen by the other.
 */
package com.rennomex.yunxiao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Holds no instance state: every method is static and uses the Context only to reach the
 * preferences file, so any live Context of the app works.
 */
public class Spf4RefreshUtils {

    /**
     * Every method reads this field each time it is called, and the field is not final, so
     * assigning another value sends all later reads and writes, clearAll included, to a different
     * file.
     */
    public static String REFRESH_NAME="Refresh";
    public static String REFRESH_NAME_No_Clear = "RefreshNoClear";
    /**
     * Writes two keys through two separate editors, each applied on its own, so they land as two
     * independent changes rather than one batch. Passing null for a string removes that key,
     * because the platform treats putString with null as remove, and the matching getter then
     * returns "".
     */
    public static void setUsernameAndAuthCode(Context context, String username,
                                              String authCode) {
        // getSharedPreferences hands back the instance the platform caches for this name, so
        // opening it again in every method does not reread the file from disk each time.
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("username", username).apply();
        spf.edit().putString("authCode", authCode).apply();
    }


    /**
     * Uses the key "city", which is separate from "headerCity" written by putHeaderCity, so the
     * two can hold different values at the same time.
     */
    public static void setCity(Context context, String city) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("city", city).apply();

    }

    /**
     * Uses the key "province", separate from "headerProvince"; setting one never changes the
     * other.
     */
    public static void setProvince(Context context, String province) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("province", province).apply();

    }

    /**
     * Returns "" when no city has been stored, when null was stored (which removes the key), and
     * after clearAll.
     */
    public static String getCity(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("city","");
    }

    public static String getProvince(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("province","");
    }



    /**
     * Writes three of the keys that setMyFragmentNum also writes and leaves the other counters
     * alone. Whichever of the two methods runs last decides what getjifen, getdengji and
     * getqiandao return.
     */
    public static void setjifen(Context context, int jifen,String dengji,boolean qiandao) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putInt("jifen", jifen).apply();
        spf.edit().putString("dengji", dengji).apply();
        spf.edit().putBoolean("qiandao", qiandao).apply();

    }
    /**
     * Changes only "jifen", so "dengji" and "qiandao" keep whatever setjifen or setMyFragmentNum
     * stored last.
     */
    public static void changeJiFen(Context context, int jiFen) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putInt("jifen", jiFen).apply();
    }

    /**
     * Returns "" until setUsernameAndAuthCode has stored a name, and again after clearAll.
     */
    public static String getUsername(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("username", "");
    }

    /**
     * Reads the second key written by setUsernameAndAuthCode, which applies it independently of
     * "username".
     */
    public static String getAuthCode(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("authCode", "");
    }

    /**
     * Stores ten values under ten fixed keys, one editor and one apply() per key. A reader on
     * another thread can therefore see some keys updated and others still old while this runs.
     * Strings passed as null remove their key, so getDengji, getBeiJing or getTouXiang then return
     * "".
     */
    public static void setMyFragmentNum(Context context, int tiwen,int huida,int yunxiaoquan,int guanzhu,int fensi,int jifen,String dengji,boolean qiandao,String beijing,String touxiang) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putInt("tiwen", tiwen).apply();
        spf.edit().putInt("huida", huida).apply();
        spf.edit().putInt("yunxiaoquan", yunxiaoquan).apply();
        spf.edit().putInt("guanzhu", guanzhu).apply();
        spf.edit().putInt("fensi", fensi).apply();
        spf.edit().putInt("jifen", jifen).apply();
        spf.edit().putString("dengji", dengji).apply();
        spf.edit().putBoolean("qiandao", qiandao).apply();
        spf.edit().putString("beijing",beijing).apply();
        spf.edit().putString("touxiang",touxiang).apply();
    }

    /**
     * Returns 0 both when the stored count is 0 and when nothing was ever stored, so a caller
     * cannot tell those two cases apart from the result.
     */
    public static int getTiWen(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getInt("tiwen", 0);
    }
    public static int getHuiDa(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getInt("huida", 0);
    }
    /**
     * Like the other count getters, this uses getInt. If the same key were ever written with
     * another type, the call would throw ClassCastException instead of returning the default.
     */
    public static int getYunXiaoQuan(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getInt("yunxiaoquan", 0);
    }
    public static int getGuanZhu(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getInt("guanzhu", 0);
    }
    public static int getFenSi(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getInt("fensi", 0);
    }

    /**
     * Reads the one "jifen" key that setjifen, changeJiFen and setMyFragmentNum all write, so the
     * latest of those calls wins.
     */
    public static int getjifen(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getInt("jifen", 0);
    }
    public static String getdengji(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("dengji", "");
    }

    /**
     * Returns a boxed Boolean whose default is true, unlike most flags here. It is boxed from the
     * primitive that getBoolean returns, so it is never null and unboxing it at the call site
     * cannot throw.
     */
    public static Boolean getqiandao(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getBoolean("qiandao", true);
    }
    public static String getBeiJing(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("beijing", "");
    }
    public static String getTouXiang(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("touxiang", "");
    }


    /**
     * Saves the string exactly as passed under "MD5password". No hashing or encoding is done here,
     * and getMD5PassWord returns it unchanged.
     */
    public static void setMD5PassWord(Context context,String password){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("MD5password", password).apply();
    }

    public static String getMD5PassWord(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("MD5password", "");
    }

    /**
     * Writes the key "password", which is separate from "MD5password". setMD5PassWord and this
     * method fill two different slots, and getPassWord reads only this one.
     */
    public static void setPassWord(Context context,String MD5password){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("password", MD5password).apply();
    }

    public static String getPassWord(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("password", "");
    }

    /**
     * Stores under "logname"; getLogName returns "" until this has run.
     */
    public static void setLogName(Context context,String logname){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("logname", logname).apply();
    }

    public static String getLogName(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("logname", "");
    }

    /**
     * Paired with getSchoolId under "schoolId". This value is kept separately from
     * "shouyeschoolnick" and the school-type flag, and no method here keeps them consistent with
     * each other.
     */
    public static void putSchoolId(Context context,String schoolId){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("schoolId", schoolId).apply();
    }

    public static String getSchoolId(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("schoolId", "");
    }

    /**
     * Stores the token string as given. getJwt returns "" when nothing is stored, when null was
     * stored, or after clearAll, so an empty result covers all three cases.
     */
    public static void putJwt(Context context,String jwt){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("jwt", jwt).apply();
    }

    public static String getJwt(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("jwt", "");
    }

    /**
     * Key "nickname"; storing null removes it and getNickName falls back to "".
     */
    public static void putNickName(Context context,String nickname){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("nickname", nickname).apply();
    }

    public static String getNickName(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("nickname", "");
    }

    /**
     * Uses "headerProvince", kept apart from "province", so the two provinces stored here can
     * differ at the same time.
     */
    public static void putHeaderProvince(Context context,String headerProvince){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("headerProvince", headerProvince).apply();
    }

    public static String getHeaderProvince(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("headerProvince", "");
    }

    /**
     * Uses "headerCity", independent of "city" written by setCity.
     */
    public static void putHeaderCity(Context context,String headerCity){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("headerCity", headerCity).apply();
    }

    public static String getHeaderCity(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("headerCity", "");
    }

    /**
     * Uses "headerDistrict", independent of "district" written by setDistrict.
     */
    public static void putHeaderDistrict(Context context,String headerDistrict){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("headerDistrict", headerDistrict).apply();
    }

    public static String getHeaderDistrict(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("headerDistrict", "");
    }

    /**
     * The key is the lowercase "userid". SharedPreferences keys are case-sensitive, so getUserId
     * must use exactly this spelling, as it does.
     */
    public static void putUserId(Context context,String userid){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("userid", userid).apply();
    }

    public static String getUserId(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("userid", "");
    }

    /**
     * Key "shouyeschoolnick"; getShouyeSchoolNick returns "" until set.
     */
    public static void putShouyeSchoolNick(Context context,String shouyeschoolnick){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("shouyeschoolnick",shouyeschoolnick).apply();
    }

    public static String getShouyeSchoolNick(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("shouyeschoolnick", "");
    }

    /**
     * Stores the flag under "shouyeschooltype", a key name unlike the method name.
     * getSchoolTypeIsYouErYuan reads that same key and returns false when it has never been
     * written.
     */
    public static void putSchoolTypeIsYouErYuan(Context context,boolean shouyeschooltype){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putBoolean("shouyeschooltype",shouyeschooltype).apply();
    }

    public static boolean getSchoolTypeIsYouErYuan(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getBoolean("shouyeschooltype",false);
    }

    /**
     * Key "shouyerolename"; this is separate from "RoleId", which setRoleId writes.
     */
    public static void putShouyeRoleName(Context context,String shouyerolename){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("shouyerolename", shouyerolename).apply();
    }

    public static String getShouyeRoleName(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("shouyerolename", "");
    }

    /**
     * Key "alias"; getAlias returns "" until set.
     */
    public static void putAlias(Context context,String alias){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("alias", alias).apply();
    }

    public static String getAlias(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("alias", "");
    }

    /**
     * Key "isLogged". isEMChatLogged defaults to false, so a fresh file or one emptied by clearAll
     * reads as false.
     */
    public static void putEMChatLogged(Context context, boolean isLogged) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putBoolean("isLogged", isLogged).apply();
    }

    public static boolean isEMChatLogged(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getBoolean("isLogged", false);
    }

    /**
     * Stores the boolean argument under "is_new_plf". isNewPlf reads it back and returns false
     * when the key is absent.
     */
    public static void putIsNewPlf(Context context, boolean isLogged) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putBoolean("is_new_plf", isLogged).apply();
    }

    public static boolean isNewPlf(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getBoolean("is_new_plf", false);
    }

    /**
     * Stores under "is_first_plan". isFirstPlan defaults to true, so it returns true until false
     * is stored, and true again after clearAll removes the key.
     */
    public static void putIsFirstPlan(Context context, boolean isLogged) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putBoolean("is_first_plan", isLogged).apply();
    }

    public static boolean isFirstPlan(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getBoolean("is_first_plan", true);
    }

    /**
     * Uses the caller's groupId itself as the key, so these entries share one namespace with every
     * fixed key in the file. A groupId must not equal a name such as "jwt" or "city", or it
     * replaces that value. Example: storing groupId "g42" with classId "c7" makes
     * getGroupChatClassId(ctx, "g42") return "c7". clearAll also removes all of these mappings.
     */
    public static void putGroupChatClassId(Context context, String groupId,String classId){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString(groupId, classId).apply();
    }

    /**
     * Returns "" for a groupId never stored. If the groupId matches a key holding a non-string
     * value, such as "jifen", getString throws ClassCastException.
     */
    public static String getGroupChatClassId(Context context, String groupId) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString(groupId, "");
    }
    /**
     * Reads "dyh" with a default of false; put_isdyh is the only writer here.
     */
    public static boolean getisdyh(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getBoolean("dyh", false);
    }

    /**
     * Returns true once the change has been queued with apply(). apply() never reports whether the
     * disk write succeeded, so the result only shows that opening and editing did not throw; for
     * example, a NullPointerException from a null context is caught and gives false.
     */
    public static boolean put_isdyh(Context context,boolean get_isdyh){
        boolean hasPut = false;
        try {
            SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                    Context.MODE_PRIVATE);
            spf.edit().putBoolean("dyh", get_isdyh).apply();
            hasPut = true;
        } catch (Exception e){
            hasPut = false;
        }

        return hasPut;
    }

    /**
     * Stores an int under "appVersionCode". getAppVersionCode returns 0 when nothing is stored,
     * the same as an explicitly stored 0.
     */
    public static void putAppVersionCode(Context context,int appVersionCode){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putInt("appVersionCode", appVersionCode).apply();
    }

    public static int getAppVersionCode(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getInt("appVersionCode", 0);
    }

    /**
     * Defaults to true, so the flag reads true until putShowParticularMsg stores false, and again
     * after clearAll.
     */
    public static boolean isShowParticularMsg(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getBoolean("ShowParticularMsg", true);
    }

    public static void putShowParticularMsg(Context context,boolean showParticularMsg) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putBoolean("ShowParticularMsg", showParticularMsg).apply();
    }

    /**
     * This flag lives in the same file that clearAll empties, so calling clearAll afterwards
     * removes it and isCleanedSpdata goes back to false.
     */
    public static void putCleanedSpData(Context context,boolean cleanedDBData){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putBoolean("isCleanedSpData", cleanedDBData).apply();
    }

    public static boolean isCleanedSpdata(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getBoolean("isCleanedSpData", false);
    }

    /**
     * isFirstAsk defaults to true, so the first read returns true until false is stored here.
     */
    public static void putFirstAsk(Context context,boolean isFirstAsk){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putBoolean("isFirstAsk", isFirstAsk).apply();
    }

    public static boolean isFirstAsk(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getBoolean("isFirstAsk", true);
    }

    /**
     * Same pattern as putFirstAsk, under "isFirstAnswer" and with a default of true.
     */
    public static void putFirstAnswer(Context context,boolean isFirstAnswer){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putBoolean("isFirstAnswer", isFirstAnswer).apply();
    }

    public static boolean isFirstAnswer(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getBoolean("isFirstAnswer", true);
    }

    /**
     * Writes "isSelectedEducationMenu"; the boolean argument is the value stored, and the reader
     * defaults to false.
     */
    public static void putSelectedEducationMenu(Context context,boolean isFirstAnswer){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putBoolean("isSelectedEducationMenu", isFirstAnswer).apply();
    }

    public static boolean isSelectedEducationMenu(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getBoolean("isSelectedEducationMenu", false);
    }

    /**
     * Stores an int under "mySchoolCount"; getMySchoolCount returns 0 when it is absent.
     */
    public static void putMySchoolCount(Context context,int count){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putInt("mySchoolCount", count).apply();
    }

    public static int getMySchoolCount(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getInt("mySchoolCount", 0);
    }

    /**
     * Each message counter here, including "praiseMsgCount", "acceptedMsgCount",
     * "healthSafeMsgCount", "educationMsgCount" and "YixihuaCount", has its own key and a default
     * of 0. Only clearAll resets them as a group.
     */
    public static void putAnswerMsgCount(Context context,int count){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putInt("answerMsgCount", count).apply();
    }

    public static int getAnswerMsgCount(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getInt("answerMsgCount", 0);
    }

    public static void putPraiseMsgCount(Context context,int count){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putInt("praiseMsgCount", count).apply();
    }

    public static int getPraiseMsgCount(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getInt("praiseMsgCount", 0);
    }

    public static void putAcceptedMsgCount(Context context,int count){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putInt("acceptedMsgCount", count).apply();
    }

    public static int getAcceptedMsgCount(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getInt("acceptedMsgCount", 0);
    }

    public static void putHealthSafeMsgCount(Context context,int count){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putInt("healthSafeMsgCount", count).apply();
    }

    public static int getHealthSafeMsgCount(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getInt("healthSafeMsgCount", 0);
    }

    public static void putEducationMsgCount(Context context,int count){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putInt("educationMsgCount", count).apply();
    }

    public static int getEducationMsgCount(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getInt("educationMsgCount", 0);
    }

    /**
     * Key "YixihuaCount" is capitalized; getYixihuaCount reads exactly that spelling.
     */
    public static void putYixihuaCount(Context context,int count){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putInt("YixihuaCount", count).apply();
    }

    public static int getYixihuaCount(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getInt("YixihuaCount", 0);
    }
    /**
     * Removes every key in the REFRESH_NAME file, including login values, counters, first-run
     * flags and group-chat mappings, so every getter returns its default afterwards. This includes
     * the readers whose default is true, such as isFirstAsk.
     */
    public static void clearAll(Context v){
        // Writes one debug log line with tag "Sp" each time the file is cleared.
        Log.d("Sp","Spf4RefreshUtils");
        SharedPreferences spf = v.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        // Unlike the apply() calls elsewhere, commit() writes synchronously on the calling thread,
        // so the emptied file is on disk when this returns. The boolean result of commit() is not
        // checked.
        spf.edit().clear().commit();
    }

    /**
     * Key "district", separate from "headerDistrict" written by putHeaderDistrict.
     */
    public static void setDistrict(Context context, String district) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("district", district).apply();

    }
    public static String getDistrict(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        return spf.getString("district", "");
    }

    /**
     * The key is "RoleId" with capitals. Keys are case-sensitive, so getRoleId has to use this
     * exact spelling, as it does.
     */
    public static void setRoleId(Context context, String RoleId) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("RoleId", RoleId).apply();

    }
    public static String getRoleId(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        return spf.getString("RoleId", "");
    }

    /**
     * Writes "isTeacherJie". isFirstTeacherjie defaults to false, unlike isFirstAsk and
     * isFirstAnswer, which default to true.
     */
    public static void putFirstTeacherjie(Context context, boolean isFirstAsk) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        spf.edit().putBoolean("isTeacherJie", isFirstAsk).apply();
    }

    public static boolean isFirstTeacherjie(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        return spf.getBoolean("isTeacherJie", false);
    }

    /**
     * Writes "isFirstInTeacherJie", a key distinct from "isTeacherJie"; its reader also defaults
     * to false.
     */
    public static void putFirstInTeacherjie(Context context, boolean isFirstAsk) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        spf.edit().putBoolean("isFirstInTeacherJie", isFirstAsk).apply();
    }

    public static boolean isFirstInTeacherjie(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        return spf.getBoolean("isFirstInTeacherJie", false);
    }

    /**
     * Key "isCancleQianDao", independent of the "qiandao" key set by setjifen and
     * setMyFragmentNum; this reader defaults to false.
     */
    public static void putCancleQianDao(Context context, boolean isFirstAsk) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        spf.edit().putBoolean("isCancleQianDao", isFirstAsk).apply();
    }

    public static boolean isCancleQianDao(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        return spf.getBoolean("isCancleQianDao", false);
    }

    /**
     * Stores a long under "refreshDate" and returns it exactly as stored. No unit or conversion is
     * applied here, and getRefreshDate returns 0 when nothing is stored.
     */
    public static void putRefreshDate(Context context, long refreshDate) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putLong("refreshDate", refreshDate).apply();
    }

    public static long getRefreshDate(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getLong("refreshDate", 0);
    }

    /**
     * Key "showDialog"; getIsShowDialog returns false until true is stored.
     */
    public static void putIsShowDialog(Context context, boolean showDialog) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putBoolean("showDialog", showDialog).apply();
    }

    public static boolean getIsShowDialog(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getBoolean("showDialog", false);
    }

    /**
     * Stores a string under "noWifiVideo", which differs by one letter from "noWifiVideos" used by
     * putNoWifiVideos. The exact key decides which getter sees the value.
     */
    public static void putNoWifiVideo(Context context,String refreshDate) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("noWifiVideo", refreshDate).apply();
    }

    public static String getNoWifiVideo(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("noWifiVideo", "");
    }

    /**
     * Key "noWifiVideos", kept apart from "noWifiVideo"; getNoWifiVideos returns "" until set.
     */
    public static void putNoWifiVideos(Context context,String refreshDate) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("noWifiVideos", refreshDate).apply();
    }

    public static String getNoWifiVideos(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("noWifiVideos", "");
    }

    /**
     * Key "isOpenVip"; isOpenVip returns false when the key is absent.
     */
    public static void putIsOpenVip(Context context, boolean isFirstAsk){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putBoolean("isOpenVip", isFirstAsk).apply();
    }

    public static boolean isOpenVip(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getBoolean("isOpenVip", false);
    }

    /**
     * Stores an int under "payResultCode".
     */
    public static void putPayResultCode(Context context,int count){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putInt("payResultCode", count).apply();
    }

    /**
     * Defaults to 1, not 0, so a missing key reads as 1 while an explicitly stored 0 reads as 0. A
     * caller can use that difference to tell "never stored" apart from a stored 0.
     */
    public static int getPayResultCode(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getInt("payResultCode", 1);
    }

    /**
     * The stage, subject, version, book and book-content selections are each an id/name pair, for
     * example "stageId" and "stageName". Each half is written by its own call, so updating only
     * the id leaves the previous name in place.
     */
    public static void putSelectStageId(Context context,String stageId) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("stageId", stageId).apply();
    }

    public static String getSelectStageId(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("stageId", "");
    }

    public static void putSelectStageName(Context context,String stageName) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("stageName", stageName).apply();
    }

    public static String getSelectStageName(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("stageName", "");
    }


    public static void putSelectSubjectId(Context context,String subjectId) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("subjectId", subjectId).apply();
    }

    public static String getSelectSubjectId(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("subjectId", "");
    }

    public static void putSelectSubjectName(Context context,String subjectName) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("subjectName", subjectName).apply();
    }

    public static String getSelectSubjectName(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("subjectName", "");
    }


    /**
     * Writes "versionId"; the parameter is the value stored despite its name.
     */
    public static void putSelectVersionId(Context context,String subjectId) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("versionId", subjectId).apply();
    }

    public static String getSelectVersionId(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("versionId", "");
    }

    public static void putSelectVersionName(Context context,String subjectName) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("versionName", subjectName).apply();
    }

    public static String getSelectVersionName(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("versionName", "");
    }


    /**
     * Writes "bookId", the same key that putBookId writes and getBookId reads, so both describe a
     * single value: putSelectBookId(ctx, "b1") makes getBookId return "b1".
     */
    public static void putSelectBookId(Context context,String subjectId) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("bookId", subjectId).apply();
    }

    public static String getSelectBookId(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("bookId", "");
    }

    public static void putSelectBookName(Context context,String subjectName) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("bookName", subjectName).apply();
    }

    public static String getSelectBookName(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("bookName", "");
    }


    /**
     * Writes "bookContentId", paired with "bookContentName" from putSelectBookContentName; the two
     * are set independently.
     */
    public static void putSelectBookContentId(Context context,String subjectId) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("bookContentId", subjectId).apply();
    }

    public static String getSelectBookContentId(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("bookContentId", "");
    }

    public static void putSelectBookContentName(Context context,String subjectName) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("bookContentName", subjectName).apply();
    }

    public static String getSelectBookContentName(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("bookContentName", "");
    }

    /**
     * Key "isModifyInfo"; isModifyInfo returns false until true is stored.
     */
    public static void putIsModifyInfo(Context context, boolean isFirstAsk){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putBoolean("isModifyInfo", isFirstAsk).apply();
    }

    public static boolean isModifyInfo(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getBoolean("isModifyInfo", false);
    }


    /**
     * Key "isSubmit", with a default of false when it is read.
     */
    public static void putIsSubmit(Context context, boolean isSubmit){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putBoolean("isSubmit", isSubmit).apply();
    }

    public static boolean isSubmit(Context context){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getBoolean("isSubmit", false);
    }

    /**
     * Builds the key by concatenating the int with "stageAndSubject": type 2 gives
     * "2stageAndSubject" and type -1 gives "-1stageAndSubject". Each type therefore has its own
     * slot, and clearAll removes all of them.
     */
    public static void putStageAndSubject(Context context,int type, String string){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString(type+ "stageAndSubject", string).apply();
    }

    /**
     * Must be called with the same type used when storing. A type that was never stored returns
     * "".
     */
    public static String getStageAndSubject(Context context, int type) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString(type+ "stageAndSubject", "");
    }

    /**
     * Stores the string under "h5url" without any checking of its format; getH5Url returns it
     * unchanged, or "" when absent.
     */
    public static void putH5Url(Context context,String string){
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("h5url", string).apply();
    }

    public static String getH5Url(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("h5url", "");
    }

    /**
     * The keys "one", "two", "three" and "four" are four independent string slots with "" as
     * default. This class gives them no further meaning and never writes them together.
     */
    public static String getOne(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("one", "");
    }

    public static void putOne(Context context,String string) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("one", string).apply();
    }

    public static String getTwo(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("two", "");
    }

    public static void putTwo(Context context,String string) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("two", string).apply();
    }
    public static String getThree(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("three", "");
    }

    public static void putThree(Context context,String string) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("three", string).apply();
    }
    public static String getFour(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("four", "");
    }

    public static void putFour(Context context,String string) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("four", string).apply();
    }

    /**
     * Reads "bookId", so it returns whatever putBookId or putSelectBookId stored last.
     */
    public static String getBookId(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("bookId", "");
    }

    public static void putBookId(Context context,String string) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("bookId", string).apply();
    }

    /**
     * Key "eye_show_error"; isEyeShowError returns false when it is absent.
     */
    public static void putEyeShowError(Context context,boolean isEyeShowError ) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putBoolean("eye_show_error", isEyeShowError ).apply();
    }

    public static boolean isEyeShowError(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getBoolean("eye_show_error", false);
    }

    /**
     * Stores the string under "xieyi". getXieyi returns "" both when nothing is stored and when an
     * empty string was stored, and passing null removes the key.
     */
    public static void putXieyi(Context context,String no ) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        spf.edit().putString("xieyi", no ).apply();
    }

    public static String getXieyi(Context context) {
        SharedPreferences spf = context.getSharedPreferences(REFRESH_NAME,
                Context.MODE_PRIVATE);
        return spf.getString("xieyi", "");
    }
}
