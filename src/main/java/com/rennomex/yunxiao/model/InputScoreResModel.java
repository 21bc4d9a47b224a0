/*
 * Read-only holder for the result of a score entry: an int result, 0 when unset, and an error
 * message.
 */
package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi4Hrb.inputScore.
 */
public class InputScoreResModel {
    private String errorMsg;
    private int result;

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getResult() {
        return result;
    }
}
