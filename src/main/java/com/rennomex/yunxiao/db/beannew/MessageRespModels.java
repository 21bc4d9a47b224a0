/*
 * Pairs a result code with an error message; result reads 0 and errorMsg reads null until
 * populated.
 */
package com.rennomex.yunxiao.db.beannew;

/**
 * 创建提分宝计划的应答(YxApi4Hrb.postCreatetifenbao)
 */
public class MessageRespModels {

    private int result;
    private String errorMsg;

    public int getResult() {
        return result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
