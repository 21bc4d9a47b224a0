/*
 * Carries a question's id and text for putEditQuestion. Only the text can be read back here, and
 * the id is write-only.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi.putEditQuestion.
 */
public class UpdQuestionReqModel {
    private String question;
    private String questionId;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
