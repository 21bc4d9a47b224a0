/*
 * Read-only item with five String fields and no setters. Each getter returns its field as is,
 * which is null when the value never arrived, and createdDate stays text with no date parsing.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getReceivePraiseList and getReceiveAcceptedList return.
 */
public class PraiseAndAcceptedRespModel {
    private String content;
    private String createdDate;
    private String faceImg;
    private String questionId;
    private String userNick;

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getUserNick() {
        return userNick;
    }
}
