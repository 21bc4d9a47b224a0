package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi4Hrb.getKnowDetail and postifFirst.
 */
public class KnowDetailRepModel {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
