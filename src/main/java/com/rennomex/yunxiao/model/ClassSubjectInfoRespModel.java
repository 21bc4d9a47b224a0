package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi4Hrb.getClassSubjectInfo returns.
 */
public class ClassSubjectInfoRespModel {
    private String courseName;

    public String getCourseName() {
        return courseName;
    }
}
