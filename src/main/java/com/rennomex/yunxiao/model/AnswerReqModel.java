package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi.postAddAnswer.
 */
public class AnswerReqModel {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
