/*
 * Read-only item of an application list, with the applicant's nick and mobile, remarks and an id;
 * it has only getters, so its values come from the response.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi4Hrb.getAdmIngList, getAdmNoPassList and getAdmPassList return.
 */
public class AdmInfoModel {
    /**
     * Both dates are kept as the strings the server sends; nothing here parses them.
     */
    private String createdDate;
    private String id;
    private String lastModifiedDate;
    private String mobile;
    private String remarks;
    private String userNick;

    public String getCreatedDate() {
        return createdDate;
    }

    public String getId() {
        return id;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUserNick() {
        return userNick;
    }
}
