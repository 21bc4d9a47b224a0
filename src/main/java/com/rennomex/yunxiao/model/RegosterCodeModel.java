package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi4Hrb.postAppNewRelationedInfo, postAppNewRelationingInfo, postAppNewGInfo,
 * postAppNewTInfo and others.
 */
public class RegosterCodeModel {
    private String message;

    public String getMessage() {
        return message;
    }
}
