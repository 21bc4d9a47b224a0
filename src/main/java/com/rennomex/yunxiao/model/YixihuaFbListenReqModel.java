package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi.postYixihuaFbListen.
 */
public class YixihuaFbListenReqModel {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
