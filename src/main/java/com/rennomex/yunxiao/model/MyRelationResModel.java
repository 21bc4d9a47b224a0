/*
 * Read-only, Serializable holder for one relation between a user and a student: apply type, class
 * id and name, course name and suffix, id, duty flag, school name, student id and name, and user
 * name. Every field is a String that reads null when unset.
 */
package com.rennomex.yunxiao.model;

import java.io.Serializable;

/**
 * One item of the list that YxApi4Hrb.getAppNewMyRelationed and getAppNewMyRelationing return.
 */
public class MyRelationResModel implements Serializable {
    private String applyType;
    private String classId;
    private String className;
    private String courseName;
    private String courseSuffix;
    private String id;
    /**
     * isDuty is a String, not a boolean, so it must be compared as text.
     */
    private String isDuty;
    private String schoolName;
    private String studentId;
    private String studentName;
    private String userName;

    public String getApplyType() {
        return applyType;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseSuffix() {
        return courseSuffix;
    }

    public String getId() {
        return id;
    }

    public String getIsDuty() {
        return isDuty;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getUserName() {
        return userName;
    }
}
