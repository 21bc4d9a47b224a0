/*
 * Reports a duration for one student's task to upStatus and upStatusV02. Fields are set by setters
 * and never read here, and duration stays 0 when unset.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi4Hrb.upStatus and upStatusV02.
 */
public class WorkUpStatusModel {
    private int duration;
    private String studentId;
    private String taskId;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
