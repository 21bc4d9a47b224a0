/*
 * Serializable, so a child can travel in an Intent or Bundle extra. Every field is a public String
 * with a getter and no setter, so callers assign fields directly. Nothing is checked, and unset
 * fields stay null.
 */
package com.rennomex.yunxiao.db.bean;

import java.io.Serializable;

public class Children implements Serializable {

    public String classId;
    public String studentName;
    public String gender;
    public String classNick;
    public String stuFaceImg;
    public String studentId;
    public String schoolId;
    public String schoolNick;

    public String getClassId() {
        return classId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getGender() {
        return gender;
    }

    public String getClassNick() {
        return classNick;
    }

    public String getStuFaceImg() {
        return stuFaceImg;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolNick() {
        return schoolNick;
    }
}
