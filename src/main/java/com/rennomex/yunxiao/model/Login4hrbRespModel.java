package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi4Hrb.loginV4.
 */
public class Login4hrbRespModel {
    private String authcode;
    private int is_password;
    private int is_password_lastloginDate;
    private String jwt;
    private String nickname;
    private String userid;
    private String username;
    private boolean is_new_plf;

    @Override
    public String toString() {
        return "Login4hrbRespModel{" +
                "authcode='" + authcode + '\'' +
                ", is_password=" + is_password +
                ", is_password_lastloginDate=" + is_password_lastloginDate +
                ", jwt='" + jwt + '\'' +
                ", nickname='" + nickname + '\'' +
                ", userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                ", is_new_plf=" + is_new_plf +
                '}';
    }

    public String getAuthcode() {
        return authcode;
    }

    public int getIs_password() {
        return is_password;
    }

    public int getIs_password_lastloginDate() {
        return is_password_lastloginDate;
    }

    public String getJwt() {
        return jwt;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public boolean isIs_new_plf() {
        return is_new_plf;
    }
}
