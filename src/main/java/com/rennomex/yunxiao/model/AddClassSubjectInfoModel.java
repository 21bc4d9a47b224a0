/*
 * Write-only request body that pairs a course name and a phase name with a list of class ids;
 * callers fill it with the setters before sending it.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The request body of YxApi4Hrb.addClassSubjectInfo and deleteClassSubjectInfo.
 */
public class AddClassSubjectInfoModel {
    /**
     * A list, so one request can name several classes at once.
     */
    private List<String> classId;
    private String courseName;
    private String phaseName;

    public void setClassId(List<String> classId) {
        this.classId = classId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }
}
