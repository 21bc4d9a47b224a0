/*
 * Read-only holder for one course slide: image, lesson id, type, and the isFree, right, userVip,
 * vip and yunCoin values.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi4Hrb.getKeChengSowing returns.
 */
public class KeChengSowingModel {
    private String img;
    /**
     * isFree, right and userVip are ints that read 0 when unset, while vip and yunCoin are
     * Strings.
     */
    private int isFree;
    private String lessonId;
    private int right;
    private String type;
    private int userVip;
    private String vip;
    private String yunCoin;

    public String getImg() {
        return img;
    }

    public int getIsFree() {
        return isFree;
    }

    public String getLessonId() {
        return lessonId;
    }

    public int getRight() {
        return right;
    }

    public String getType() {
        return type;
    }

    public int getUserVip() {
        return userVip;
    }

    public String getVip() {
        return vip;
    }

    public String getYunCoin() {
        return yunCoin;
    }
}
