/*
 * Carries a request with a course name and a phase name as strings, which toString prints in
 * quotes. Both stay null until set, and nothing here checks or trims them.
 */
package com.rennomex.yunxiao.model;

public class ClassInfoNewReqModel {
    private String courseName;
    private String phaseName;

    @Override
    public String toString() {
        return "ClassInfoNewReqModel{" +
                "courseName='" + courseName + '\'' +
                ", phaseName='" + phaseName + '\'' +
                '}';
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getPhaseName() {
        return phaseName;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }


}
