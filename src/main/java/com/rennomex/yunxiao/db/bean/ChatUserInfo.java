/*
 * Chat user profile with public fields and matching getters. Callers may read or assign fields
 * directly, and no value is checked or defaulted.
 */
package com.rennomex.yunxiao.db.bean;

public class ChatUserInfo {

    public String user_nick;
    public String faceImg;
    public String username;
    public String real_name;

    public String getUser_nick() {
        return user_nick;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public String getUsername() {
        return username;
    }

    public String getReal_name() {
        return real_name;
    }
}
