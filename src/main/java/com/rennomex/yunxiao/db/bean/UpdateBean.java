/*
 * Holds one update record: a name string, a download URL, the size as a long, an introduction text
 * and an int version code, with plain accessors and no checks.
 */
package com.rennomex.yunxiao.db.bean;

public class UpdateBean {
    String newVarName;
    String download_url;
    /**
     * app_size is a long, so sizes above Integer.MAX_VALUE (2147483647) fit; it starts at 0 until
     * set.
     */
    long app_size;
    String introduction;
    /**
     * version_code is an int that starts at 0, so ordering by it is numeric: 10 sorts after 9.
     */
    int version_code;

    @Override
    public String toString() {
        return "UpdateBean{" +
                "newVarName='" + newVarName + '\'' +
                ", download_url='" + download_url + '\'' +
                ", app_size=" + app_size +
                ", introduction='" + introduction + '\'' +
                ", version_code=" + version_code +
                '}';
    }

    public String getNewVarName() {
        return newVarName;
    }

    public void setNewVarName(String newVarName) {
        this.newVarName = newVarName;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public long getApp_size() {
        return app_size;
    }

    public void setApp_size(long app_size) {
        this.app_size = app_size;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

}
