/*
 * Write-only request describing a link to remove: a class, a course, a student, a type and an
 * isDuty flag, all as strings.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi4Hrb.postAppNewRelationedInfo.
 */
public class DeleteMyRelationedModel {
    private String classId;
    private String courseName;
    /**
     * A string flag, not a boolean, so it is sent in whatever form the caller sets.
     */
    private String isDuty;
    private String studentId;
    private String type;

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setIsDuty(String isDuty) {
        this.isDuty = isDuty;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
