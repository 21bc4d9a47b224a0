/*
 * Read-only status answer: an int status and a times string, neither interpreted here.
 */
package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi4Hrb.checkShiTiStatus.
 */
public class CheckStatusResModel {
    private int status;
    private String times;

    public int getStatus() {
        return status;
    }

    public String getTimes() {
        return times;
    }
}
