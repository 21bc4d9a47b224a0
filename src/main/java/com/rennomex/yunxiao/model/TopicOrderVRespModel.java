package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi4Hrb.buyShouFeiKeCheng.
 */
public class TopicOrderVRespModel {
    private String state;

    public String getState() {
        return state;
    }
}
