/*
 * Carries a new guardian record for a class: a class id, a guardian name, a guardian status and a
 * yunxiaoId, all plain strings. The accessors pass values through, so every field reads null until
 * it is set.
 */
package com.rennomex.yunxiao.model;

/**
 * 监护人信息
 */


public class NewGInfoReqModel {

    private String classId;
    private String guardianName;
    /**
     * Free-text status; no set of allowed values is checked here.
     */
    private String guardianStatus;
    private String yunxiaoId;

    /**
     * Labels its output NewGInfoModel, so logs show that text instead of the class name.
     */
    @Override
    public String toString() {
        return "NewGInfoModel{" +
                "classId='" + classId + '\'' +
                ", guardianName='" + guardianName + '\'' +
                ", guardianStatus='" + guardianStatus + '\'' +
                ", yunxiaoId='" + yunxiaoId + '\'' +
                '}';
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public String getGuardianStatus() {
        return guardianStatus;
    }

    public void setGuardianStatus(String guardianStatus) {
        this.guardianStatus = guardianStatus;
    }

    public String getYunxiaoId() {
        return yunxiaoId;
    }

    public void setYunxiaoId(String yunxiaoId) {
        this.yunxiaoId = yunxiaoId;
    }
}
