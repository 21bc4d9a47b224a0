/*
 * Describes one class with seven public fields plus accessors and a toString, and is Serializable
 * so a whole instance can be passed or stored as one object. establishYear and status are ints
 * that default to 0 when unset. isOwnerClass is a String rather than a boolean, so callers compare
 * its text. easemobGroupId is an extra id kept next to classId and schoolId.
 */
package com.rennomex.yunxiao.db.bean;

import java.io.Serializable;

/**
 * 班级
 */
public class Classes implements Serializable {

    /**
     * 班级Id
     */
    public String classId;

    /**
     * 班级学校Id
     */
    public String schoolId;

    /**
     * 班级成立年份
     */
    public int establishYear;

    /**
     * 班级状态
     */
    public int status;

    /**
     * 班级昵称
     */
    public String classNick;

    /**
     * 环信GroupId
     */
    public String easemobGroupId;

    /**
     * 是否自己的班级
     */
    public String isOwnerClass;

    /**
     * The easemobGroupId accessors come first but behave like the others, reading and writing the
     * public field directly.
     */
    public String getEasemobGroupId() {
        return easemobGroupId;
    }

    public void setEasemobGroupId(String easemobGroupId) {
        this.easemobGroupId = easemobGroupId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getClassNick() {
        return classNick;
    }

    public void setClassNick(String classNick) {
        this.classNick = classNick;
    }

    public String getIsOwnerClass() {
        return isOwnerClass;
    }

    public void setIsOwnerClass(String isOwnerClass) {
        this.isOwnerClass = isOwnerClass;
    }

    /**
     * An unset year reads as 0, which cannot be told apart from a stored 0.
     */
    public int getEstablishYear() {
        return establishYear;
    }

    public void setEstablishYear(int establishYear) {
        this.establishYear = establishYear;
    }

    /**
     * status is an int with no fixed set of values checked here, so any int is accepted.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints all seven fields in declaration order, with the Strings in single quotes and the
        // two ints bare.
        return "Classes{" +
                "classId='" + classId + '\'' +
                ", schoolId='" + schoolId + '\'' +
                ", establishYear=" + establishYear +
                ", status=" + status +
                ", classNick='" + classNick + '\'' +
                ", easemobGroupId='" + easemobGroupId + '\'' +
                ", isOwnerClass='" + isOwnerClass + '\'' +
                '}';
    }
}
