/*
 * Request for creating a question, holding the question text, a list of tags and an int points
 * value; points alone also has a getter, so callers can read back what they set.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The request body of YxApi.crtQuestion.
 */
public class CrtQuestionReqModel {
    private int points;
    private String question;
    private List<String> tag;

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }
}
