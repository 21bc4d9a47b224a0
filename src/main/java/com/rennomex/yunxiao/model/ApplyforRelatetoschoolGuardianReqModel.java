/*
 * Write-only request asking to link a guardian to a student in one class of a school, with the
 * student's name and a free remark.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi.postRelateGurdian.
 */
public class ApplyforRelatetoschoolGuardianReqModel {
    private String classId;
    private String remark;
    private String schoolId;
    private String studentName;

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
