/*
 * Holds four strings about a guardian tied to a school, including a verification code, with a
 * getter and setter per field and a toString that prints all four.
 */
package com.rennomex.yunxiao.model;

public class ParentInfoCodeModel {
    /**
     * All four are declared together and start as null; no setter checks its input, so empty or
     * null values pass through unchanged.
     */
    private String schoolId, guardianName, guardianStatus, verificationCode;

    @Override
    public String toString() {
        return "ParentInfoCodeModel{" +
                "schoolId='" + schoolId + '\'' +
                ", guardianName='" + guardianName + '\'' +
                ", guardianStatus='" + guardianStatus + '\'' +
                ", verificationCode='" + verificationCode + '\'' +
                '}';
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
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

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
