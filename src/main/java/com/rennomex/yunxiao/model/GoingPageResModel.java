/*
 * Read-only holder for one plan in progress: book content, content, days, end date, expected
 * score, knowledge point, plan id, status, subject and user name.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi4Hrb.getGoingPage returns.
 */
public class GoingPageResModel {
    private String bookContentName;
    private String content;
    /**
     * days and expectScore are Strings, so callers must parse them before using them as numbers.
     */
    private String days;
    private String endDate;
    private String expectScore;
    private String know;
    private String planId;
    /**
     * status is the only int field and reads 0 when unset, while every String field reads null.
     */
    private int status;
    private String subjectName;
    private String userName;

    public String getBookContentName() {
        return bookContentName;
    }

    public String getContent() {
        return content;
    }

    public String getDays() {
        return days;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getExpectScore() {
        return expectScore;
    }

    public String getKnow() {
        return know;
    }

    public String getPlanId() {
        return planId;
    }

    public int getStatus() {
        return status;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getUserName() {
        return userName;
    }
}
