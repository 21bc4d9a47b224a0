/*
 * Read-only item describing one user's link to a school and class: names, ids, a remark and three
 * int fields. With no setters, every field keeps its default until reflection fills it.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getRelationInfoList returns.
 */
public class RelationInfoRespModel {
    /**
     * availableTimesForChangeClasses, status and typeOfUser are ints, so a missing value reads as
     * 0.
     */
    private int availableTimesForChangeClasses;
    private String classNick;
    private String remark;
    private String schoolId;
    private String schoolNick;
    private int status;
    private String studentId;
    private int typeOfUser;
    private String userNick;

    public int getAvailableTimesForChangeClasses() {
        return availableTimesForChangeClasses;
    }

    public String getClassNick() {
        return classNick;
    }

    public String getRemark() {
        return remark;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolNick() {
        return schoolNick;
    }

    public int getStatus() {
        return status;
    }

    public String getStudentId() {
        return studentId;
    }

    public int getTypeOfUser() {
        return typeOfUser;
    }

    public String getUserNick() {
        return userNick;
    }
}
