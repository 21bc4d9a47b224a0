/*
 * An evaluation of the item with the given id: text content plus an int score, which stays 0 when
 * setScore is not called.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi.postEvaluation.
 */
public class YixihuaEvaluationReqModel {
    private String content;
    private String id;
    private int score;

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
