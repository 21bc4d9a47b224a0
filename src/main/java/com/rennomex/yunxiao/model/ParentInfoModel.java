/*
 * Carries a guardian's details for one child and school as a request body. Only guardianName can
 * be read back; the other four fields have setters alone and stay null until their setter runs.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi4Hrb.putAppNewParInfo.
 */
public class ParentInfoModel {
    private String guardianName;
    private String childrenName;
    private String guardianStatus;
    private String schoolId;
    private String username;

    public String getGuardianName() {
        return guardianName;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public void setChildrenName(String childrenName) {
        this.childrenName = childrenName;
    }

    public void setGuardianStatus(String guardianStatus) {
        this.guardianStatus = guardianStatus;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
