/*
 * success and errorMsg report the outcome, and the two nested parts hold the payload. errorMsg has
 * no getter, so callers read the public field directly.
 */
package com.rennomex.yunxiao.db.bean;

/**
 * 教师考勤的学校定位配置(Gson解析)：学校的打卡配置、当前用户当天的打卡情况
 */
public class SchoolLocConfig {

    public boolean success;
    public String errorMsg;
    public schoolConfig schoolConfig;
    public userMap userMap;

    public boolean isSuccess() {
        return success;
    }

    public schoolConfig getSchoolConfig() {
        return schoolConfig;
    }

    public userMap getUserMap() {
        return userMap;
    }
}
