/*
 * Request body pairing a studentId with a duties string, both write-only.
 */
package com.rennomex.yunxiao.db.beannew;

public class StudentToSchoolReqModel2 {

    private String studentId;
    private String duties;

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setDuties(String duties) {
        this.duties = duties;
    }
}
