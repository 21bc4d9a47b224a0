package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi.crtQuestion.
 */
public class CrtQuestionRepModel {
    private String id;

    public String getId() {
        return id;
    }
}
