/*
 * Write-only request pairing an id String with an int status that defaults to 0.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi4Hrb.shenHeInfo.
 */
public class ShenHeModel {
    private String id;
    private int status;

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
