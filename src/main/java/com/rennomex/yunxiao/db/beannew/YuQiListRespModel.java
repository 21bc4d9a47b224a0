/*
 * Student name with a not-done count kept as a String; only the name has a setter.
 */
package com.rennomex.yunxiao.db.beannew;

public class YuQiListRespModel {

    private String studentName;
    private String notDoneCount;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getNotDoneCount() {
        return notDoneCount;
    }
}
