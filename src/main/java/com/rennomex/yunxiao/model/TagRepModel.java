package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getTagModel returns.
 */
public class TagRepModel {
    private int status;
    private String tag;

    public int getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }
}
