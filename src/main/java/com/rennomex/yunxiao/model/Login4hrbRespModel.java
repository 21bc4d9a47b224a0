/*
 * Adds two int password-state fields to RegosterModel. It overrides toString to print them along
 * with the inherited values, which it reads through the parent's getters.
 */
package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi4Hrb.loginV4: the user as after registering (RegosterModel), with the state
 * of the password.
 */
public class Login4hrbRespModel extends RegosterModel {
    /**
     * Both fields have getters only and read 0 when unset.
     */
    private int is_password;
    private int is_password_lastloginDate;

    @Override
    public String toString() {
        // The inherited fields are read through getters, so this string works whatever their
        // access is in RegosterModel.
        return "Login4hrbRespModel{" +
                "authcode='" + getAuthcode() + '\'' +
                ", is_password=" + is_password +
                ", is_password_lastloginDate=" + is_password_lastloginDate +
                ", jwt='" + getJwt() + '\'' +
                ", nickname='" + getNickname() + '\'' +
                ", userid='" + getUserid() + '\'' +
                ", username='" + getUsername() + '\'' +
                ", is_new_plf=" + isIs_new_plf() +
                '}';
    }

    public int getIs_password() {
        return is_password;
    }

    public int getIs_password_lastloginDate() {
        return is_password_lastloginDate;
    }
}
