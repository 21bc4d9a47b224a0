/*
 * One school entry with id, type, nickname and course, plus the isTeacher, isGuardian and
 * groupChatStatus strings. Every field is public and also has a getter, so it can be read either
 * way, and nothing checks writes.
 */
package com.rennomex.yunxiao.db.bean;

public class School {

    public String schoolId;
    public String schoolType;
    public String schoolNick;
    /**
     * These flags are Strings, not booleans, so callers must compare text rather than test truth.
     */
    public String isTeacher;
    public String isGuardian;
    public String groupChatStatus;
    public String course;

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public String getSchoolNick() {
        return schoolNick;
    }

    public String getIsTeacher() {
        return isTeacher;
    }

    public String getIsGuardian() {
        return isGuardian;
    }

    public String getGroupChatStatus() {
        return groupChatStatus;
    }

    public String getCourse() {
        return course;
    }
}
