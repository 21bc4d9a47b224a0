/*
 * Version info in which versionCode is the only numeric field and reads 0 when absent.
 * versionName, introduction and downloadUrl are plain strings.
 */
package com.rennomex.yunxiao.db.beannew;

public class AppVersionRespModel {

    private int versionCode;
    private String introduction;
    private String versionName;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
