/*
 * Request body with one username, assigned by its sole setter.
 */
package com.rennomex.yunxiao.db.beannew;

public class NewRealNameReqModel {

    private String username;

    public void setUsername(String username) {
        this.username = username;
    }
}
