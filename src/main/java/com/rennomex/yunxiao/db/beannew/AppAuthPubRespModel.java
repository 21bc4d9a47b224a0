/*
 * Authorization result holding auth, which is false unless the data sets it, and a message.
 */
package com.rennomex.yunxiao.db.beannew;

public class AppAuthPubRespModel {

    private boolean auth;
    private String message;

    public boolean isAuth() {
        return auth;
    }

    public String getMessage() {
        return message;
    }
}
