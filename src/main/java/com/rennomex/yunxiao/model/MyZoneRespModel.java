/*
 * Holds the user's zone figures as read-only values: every field is private with a getter and no
 * setter, so nothing in the class assigns them and each keeps its Java default (null or 0) unless
 * reflection fills it.
 */
package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi.getMyZone.
 */
public class MyZoneRespModel {
    private String commentCount;
    private String faceIamge;
    private String lv;
    private String miaoZhaoCount;
    /**
     * points and status are the only int fields, so an absent value reads as 0, not null.
     */
    private int points;
    private String praiseCount;
    private int status;
    private String userNick;
    private String yunCoin;

    public String getCommentCount() {
        return commentCount;
    }

    public String getFaceIamge() {
        return faceIamge;
    }

    public String getLv() {
        return lv;
    }

    public String getMiaoZhaoCount() {
        return miaoZhaoCount;
    }

    public int getPoints() {
        return points;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public int getStatus() {
        return status;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getYunCoin() {
        return yunCoin;
    }
}
