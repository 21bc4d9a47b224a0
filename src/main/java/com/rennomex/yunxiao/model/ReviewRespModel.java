/*
 * Read-only answer with an int result and an errorMsg String, both without setters.
 */
package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi4Hrb.reviewWorkJobs.
 */
public class ReviewRespModel {
    private String errorMsg;
    private int result;

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getResult() {
        return result;
    }
}
