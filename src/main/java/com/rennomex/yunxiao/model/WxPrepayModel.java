/*
 * Bundles the four values of a prepay request, all set at construction. The class has no setters
 * or getters, so no member changes them afterwards.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi.getPrepayId4ZFB and getPrepayId4WX.
 */
public class WxPrepayModel {
    private int detail;
    private int payType;
    private String listenId;
    private int total;

    public WxPrepayModel(int detail, int payType, String listenId, int total) {
        this.detail = detail;
        this.payType = payType;
        this.listenId = listenId;
        this.total = total;
    }
}
