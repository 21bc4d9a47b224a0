/*
 * Write-only request asking to link a teacher, by real name and with a remark, to a school.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The request body of YxApi.postRelateTeacher.
 */
public class ApplyforRelatetoschoolTeacherReqModel {
    /**
     * A list, unlike the guardian request's single class id, so one request can cover several
     * classes.
     */
    private List<String> classId;
    private String realname;
    private String remark;
    private String schoolId;

    public void setClassId(List<String> classId) {
        this.classId = classId;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }
}
