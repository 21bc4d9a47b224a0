/*
 * Request holder for login credentials, a username and a password, each with a getter and a
 * setter.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi4Hrb.loginV4.
 */
public class Login4hrbReqModel {
    private String password;
    private String username;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
