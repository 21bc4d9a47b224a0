package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi4Hrb.postCheckWork.
 */
public class BaseSettingResModel {
    private String message;

    public String getMessage() {
        return message;
    }
}
