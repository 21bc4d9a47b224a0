package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi.postJPushTags.
 */
public class JpushTagsReqModel {
    private String tags;

    public JpushTagsReqModel(String tags) {
        this.tags = tags;
    }
}
