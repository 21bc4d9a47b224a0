package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi4Hrb.getAppNewRegosterCode, forgetAppNewRegosterCode, forgetNewPwd,
 * putAppNewParInfo and others.
 */
public class MessageEntity {
    private int code;
    private String message;
    private int status;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
