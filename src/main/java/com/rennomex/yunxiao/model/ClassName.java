package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.postClassName returns.
 */
public class ClassName {
    private String classGradeName;
    private String classNick;
    private String id;

    public String getClassGradeName() {
        return classGradeName;
    }

    public String getClassNick() {
        return classNick;
    }

    public String getId() {
        return id;
    }
}
