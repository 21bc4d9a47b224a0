/*
 * Write-only request holder with a free-text note and a plan type, both Strings set separately.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi.postFeedback.
 */
public class InterestReqModel {
    private String note;
    private String planType;

    public void setNote(String note) {
        this.note = note;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }
}
