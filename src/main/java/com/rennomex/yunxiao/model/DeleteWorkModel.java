package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi4Hrb.canDeleteWork and deleteWork.
 */
public class DeleteWorkModel {
    private String errorMsg;
    private int result;

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getResult() {
        return result;
    }
}
