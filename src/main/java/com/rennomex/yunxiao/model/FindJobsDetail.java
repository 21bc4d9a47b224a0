/*
 * Read-only holder for one question of a job result: question id, text, type and order, the
 * expected answer text and images, the user's own answer, and the points as an int.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * One item of the list that YxApi4Hrb.getJobsDetail returns.
 */
public class FindJobsDetail {
    private List<String> answerImgs;
    private String answerOfMy;
    private String answerText;
    /**
     * order is a String, so sorting by it as text puts "10" before "2".
     */
    private String order;
    private int point;
    private String quesId;
    private String quesText;
    private String quesType;

    public List<String> getAnswerImgs() {
        return answerImgs;
    }

    public String getAnswerOfMy() {
        return answerOfMy;
    }

    public String getAnswerText() {
        return answerText;
    }

    public String getOrder() {
        return order;
    }

    public int getPoint() {
        return point;
    }

    public String getQuesId() {
        return quesId;
    }

    public String getQuesText() {
        return quesText;
    }

    public String getQuesType() {
        return quesType;
    }
}
