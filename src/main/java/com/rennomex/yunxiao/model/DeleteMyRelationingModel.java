package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi4Hrb.postAppNewRelationingInfo.
 */
public class DeleteMyRelationingModel {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
