/*
 * Write-only request with an id String and an int type, which is 0 if never set.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi4Hrb.shareDailyTasks.
 */
public class ShareMomentsModel {
    private String id;
    private int type;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
