/*
 * Read-only question summary whose only writable field is content, so a caller can replace the
 * question text after the item is built; every other field has just a getter.
 * QuestionDetalisRepModel extends this class and inherits all of it.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * One item of the list that YxApi.getInterestList, getNewestList, getRecommendList, getRewardList
 * and others return.
 */
public class QAListRepModel {
    private String content;
    private String countOfAnswer;
    private String createdDate;
    private String faceImg;
    /**
     * getLabel returns the same List object this field holds, so changes a caller makes to it show
     * up in this item.
     */
    private List<String> label;
    /**
     * points is the only int here; countOfAnswer stays a String.
     */
    private int points;
    private String questionId;
    private String userNick;
    private String username;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCountOfAnswer() {
        return countOfAnswer;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public List<String> getLabel() {
        return label;
    }

    public int getPoints() {
        return points;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getUsername() {
        return username;
    }
}
