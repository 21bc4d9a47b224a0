/*
 * Read-only school entry: id, nick and type, string flags for guardian, teacher, group chat and
 * wendaFlag, plus the school's courses as a raw Gson JsonArray.
 */
package com.rennomex.yunxiao.model;

import com.google.gson.JsonArray;

/**
 * One item of the list that YxApi.getBasicSchools returns.
 */
public class BasicSchoolRespModel {
    /**
     * Left as an untyped JsonArray, so callers must read its elements themselves; this class fixes
     * no element shape.
     */
    private JsonArray course;
    private String groupChatStatus;
    /**
     * The flags are strings, not booleans, so callers compare them against whatever values the
     * server sends.
     */
    private String isGuardian;
    private String isTeacher;
    private String schoolId;
    private String schoolNick;
    private String schoolType;
    private String wendaFlag;

    public JsonArray getCourse() {
        return course;
    }

    public String getGroupChatStatus() {
        return groupChatStatus;
    }

    public String getIsGuardian() {
        return isGuardian;
    }

    public String getIsTeacher() {
        return isTeacher;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolNick() {
        return schoolNick;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public String getWendaFlag() {
        return wendaFlag;
    }
}
