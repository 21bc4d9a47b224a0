/*
 * Read-only guardian entry whose fields are all strings, including loginCount and loginDate. A
 * count must be parsed before arithmetic and may be null.
 */
package com.rennomex.yunxiao.db.beannew;

public class ChildInfoRespModel {

    private String guardianStatus;
    private String loginCount;
    private String loginDate;
    private String avatar;
    private String guardianName;

    public String getGuardianStatus() {
        return guardianStatus;
    }

    public String getLoginCount() {
        return loginCount;
    }

    public String getLoginDate() {
        return loginDate;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGuardianName() {
        return guardianName;
    }
}
