package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi4Hrb.refreshStatus returns.
 */
public class RefreshJwtStatusModel {
    private String jwt;
    private String roleId;
    private String schoolId;

    public String getJwt() {
        return jwt;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getSchoolId() {
        return schoolId;
    }
}
