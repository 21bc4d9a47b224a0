/*
 * Read-only student entry with name, id, avatar, number and an integer signClass. signClass is 0
 * when the data leaves it out, which cannot be told apart from an explicit 0.
 */
package com.rennomex.yunxiao.db.beannew;

public class AttendanceCheckClassIdRespModel {

    private String studentName;
    private String studentId;
    private String avatar;
    private String studentNo;
    private int signClass;

    public String getStudentName() {
        return studentName;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public int getSignClass() {
        return signClass;
    }
}
