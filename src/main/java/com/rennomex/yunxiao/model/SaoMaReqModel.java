/*
 * Write-only request with three Strings, qrcode, type and userName; nothing here checks them, and
 * an unset field stays null.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi4Hrb.postSaoMa.
 */
public class SaoMaReqModel {
    private String qrcode;
    private String type;
    private String userName;

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
