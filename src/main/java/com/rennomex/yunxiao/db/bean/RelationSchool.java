/*
 * Read-only school entry of nickname, id and an integer status that reads 0 when never set.
 */
package com.rennomex.yunxiao.db.bean;

public class RelationSchool {

    private String schoolNick;
    private int status;
    private String schoolId;

    public String getSchoolNick() {
        return schoolNick;
    }

    public int getStatus() {
        return status;
    }

    public String getSchoolId() {
        return schoolId;
    }
}
