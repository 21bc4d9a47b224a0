package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getFollowToModel and getFollowFromModel return.
 */
public class FolllowFromRepModel {
    private String faceIamge;
    private String userNick;
    private String username;
    private String yxlevel;

    public String getFaceIamge() {
        return faceIamge;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getUsername() {
        return username;
    }

    public String getYxlevel() {
        return yxlevel;
    }
}
