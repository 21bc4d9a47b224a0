/*
 * Read-only sign-up answer: five Strings and one boolean, none with a setter.
 */
package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi4Hrb.postAppNewRegoster.
 */
public class RegosterModel {
    private String authcode;
    private String jwt;
    private String nickname;
    private String userid;
    private String username;
    /**
     * is_new_plf reads false when absent; its getter keeps the underscore name as isIs_new_plf.
     */
    private boolean is_new_plf;

    public String getAuthcode() {
        return authcode;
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
