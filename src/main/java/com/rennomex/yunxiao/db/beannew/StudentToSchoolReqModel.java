/*
 * Request body with a studentId and a parList string; only studentId can be read back through a
 * getter.
 */
package com.rennomex.yunxiao.db.beannew;

public class StudentToSchoolReqModel {

    private String studentId;
    private String parList;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setParList(String parList) {
        this.parList = parList;
    }
}
