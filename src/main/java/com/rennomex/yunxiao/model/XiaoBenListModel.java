/*
 * Holds the fields of one list entry (strings, numbers and flags) behind getters and setters. Only
 * getLessonTime and getIsFree substitute defaults for missing values; every other accessor passes
 * its field through unchanged. toString prints the raw fields, so it can show null where those two
 * getters report a default.
 */
package com.rennomex.yunxiao.model;

public class XiaoBenListModel {

    private String assorTment;
    private int code;
    private int count;
    private String cover;
    /**
     * Stored as a String, unlike the int fields code, count, vip and vv; this class never parses
     * it.
     */
    private String duration;
    private double ep;
    private String historyId;
    private boolean historyStatus;
    /**
     * Boxed Integer, unlike the other numeric fields, so an absent value stays null instead of
     * collapsing to 0; getIsFree maps that null to -1.
     */
    private Integer isFree;
    private double price;
    private boolean kechengVip;
    private String lessonId;
    private String lessonTime;

    /**
     * Returns the string "0" when lessonTime is null. An entry whose lessonTime was never set
     * reads "0" here but prints lessonTime=null in toString; any non-null value, even an empty
     * string, passes through unchanged.
     */
    public String getLessonTime() {
        return lessonTime==null?"0": lessonTime;
    }

    public void setLessonTime(String lessonTime) {
        this.lessonTime = lessonTime;
    }

    /**
     * Never returns null: a null isFree yields -1 through autoboxing, so callers can compare
     * against -1 without a null check, while any stored value is returned as is.
     */
    public Integer getIsFree() {
        return isFree==null?-1: isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getAssorTment() {
        return assorTment;
    }

    public void setAssorTment(String assorTment) {
        this.assorTment = assorTment;
    }

    public String getHistoryId() {
        return historyId;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public boolean isHistoryStatus() {
        return historyStatus;
    }

    public void setHistoryStatus(boolean historyStatus) {
        this.historyStatus = historyStatus;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public double getEp() {
        return ep;
    }

    public void setEp(double ep) {
        this.ep = ep;
    }


    public boolean isKechengVip() {
        return kechengVip;
    }

    public void setKechengVip(boolean kechengVip) {
        this.kechengVip = kechengVip;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isUserVip() {
        return userVip;
    }

    public void setUserVip(boolean userVip) {
        this.userVip = userVip;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getVv() {
        return vv;
    }

    public void setVv(int vv) {
        this.vv = vv;
    }
    /**
     * Declared after the accessors that use them, which Java allows; like the fields above, they
     * default to null, false and 0.
     */
    private  String    message;
    private  String    name;
    private  boolean    userVip;
    private  int    vip ;
    private  int    vv;

    /**
     * Prints all eighteen fields directly rather than through the getters, so isFree and
     * lessonTime show null when unset.
     */
    @Override
    public String toString() {
        return "XiaoBenListModel{" +
                "code=" + code +
                ", count=" + count +
                ", cover='" + cover + '\'' +
                ", duration='" + duration + '\'' +
                ", ep=" + ep +
                ", kechengVip=" + kechengVip +
                ", lessonId='" + lessonId + '\'' +
                ", message='" + message + '\'' +
                ", name='" + name + '\'' +
                ", userVip=" + userVip +
                ", vip=" + vip +
                ", vv=" + vv +
                ", isFree=" + isFree +
                ", price=" + price +
                ", assorTment='" + assorTment + '\'' +
                ", historyId='" + historyId + '\'' +
                ", historyStatus=" + historyStatus +
                ", lessonTime=" + lessonTime +
                '}';
    }
}
