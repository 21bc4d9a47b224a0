/*
 * Serializable class entry whose public fields also have getters, so it can be read either way.
 * Only classId and classNick have setters, and the other fields change only through direct field
 * writes or when the object is filled.
 */
package com.rennomex.yunxiao.db.beannew;

import java.io.Serializable;

public class ClassNewRespModel implements Serializable {

    public String classId;
    public String classNick;
    public String classGrade;
    public String classGradeName;
    /**
     * A primitive boolean that is false unless set, read through isId_duty.
     */
    public boolean id_duty;
    public String message;
    public String schoolId;
    public String schoolNick;
    /**
     * totalCount and isNursery are strings, so a count must be parsed and a flag compared as text.
     */
    public String totalCount;
    public String isNursery;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassNick() {
        return classNick;
    }

    public void setClassNick(String classNick) {
        this.classNick = classNick;
    }

    public String getClassGrade() {
        return classGrade;
    }

    public String getClassGradeName() {
        return classGradeName;
    }

    public boolean isId_duty() {
        return id_duty;
    }

    public String getMessage() {
        return message;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolNick() {
        return schoolNick;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getIsNursery() {
        return isNursery;
    }
}
