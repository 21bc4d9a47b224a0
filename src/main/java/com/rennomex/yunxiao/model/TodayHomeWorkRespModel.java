/*
 * Read-only item linking one student to one task: studentId, taskId, title and subjectName
 * Strings, each null if it never arrived.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi4Hrb.postHomeWork returns.
 */
public class TodayHomeWorkRespModel {
    private String studentId;
    private String subjectName;
    private String taskId;
    private String title;

    public String getStudentId() {
        return studentId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }
}
