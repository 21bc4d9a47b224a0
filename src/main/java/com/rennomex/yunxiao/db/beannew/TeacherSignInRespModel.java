/*
 * Read-only reply carrying a last date string and a message string.
 */
package com.rennomex.yunxiao.db.beannew;

public class TeacherSignInRespModel {

    private String lastDate;
    private String message;

    public String getLastDate() {
        return lastDate;
    }

    public String getMessage() {
        return message;
    }
}
