package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getCollectionList, getAccpectModel, getAllAnswerModel,
 * getAllQuestionModel and others return.
 */
public class QuestionAcceptRepModel {
    private String content;
    private String countOfAnswer;
    private String createdDate;
    private String id;

    public String getContent() {
        return content;
    }

    public String getCountOfAnswer() {
        return countOfAnswer;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getId() {
        return id;
    }
}
