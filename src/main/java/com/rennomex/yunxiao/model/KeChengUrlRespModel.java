package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi4Hrb.postKeChengUrl.
 */
public class KeChengUrlRespModel {
    private String playUrl;

    public String getPlayUrl() {
        return playUrl;
    }
}
