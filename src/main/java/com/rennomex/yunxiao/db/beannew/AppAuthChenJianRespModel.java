/*
 * Authorization result holding the isTrue flag, which is false by default, and a message.
 */
package com.rennomex.yunxiao.db.beannew;

public class AppAuthChenJianRespModel {

    private boolean isTrue;
    private String message;

    public boolean isTrue() {
        return isTrue;
    }

    public String getMessage() {
        return message;
    }
}
