/*
 * Carries an end-page result for a plan: book content name, subject, user id and name, end date,
 * scores, an exceed rate, progress, and status, code and message values. It is a plain mutable
 * bean with no checks or derived values. Numbers read 0 and strings null until set, and the end
 * date stays an unparsed string.
 */
package com.rennomex.yunxiao.model;

public class EndPageResModel {
    private String bookContentName;
    private int code;
    /**
     * currentScore is a double while expectScore is an int, so comparing them promotes the
     * expected score to double. This class fixes no scale for exceedRate or progress.
     */
    private double currentScore;
    private String endDate;
    private double exceedRate;
    private int expectScore;
    private String message;
    private String planId;
    private double progress;
    /**
     * status and code are separate ints, and nothing in this class relates one to the other.
     */
    private int status;
    private String subjectName;
    private String userId;
    private String userName;

    /**
     * Quotes each string field, so a missing one prints as 'null'. The doubles print in Java's
     * default form, for example 0.0 for an unset score.
     */
    @Override
    public String toString() {
        return "EndPageResModel{" +
                "bookContentName='" + bookContentName + '\'' +
                ", code=" + code +
                ", currentScore=" + currentScore +
                ", endDate='" + endDate + '\'' +
                ", exceedRate=" + exceedRate +
                ", expectScore=" + expectScore +
                ", message='" + message + '\'' +
                ", planId='" + planId + '\'' +
                ", progress=" + progress +
                ", status=" + status +
                ", subjectName='" + subjectName + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }

    public String getBookContentName() {
        return bookContentName;
    }

    public void setBookContentName(String bookContentName) {
        this.bookContentName = bookContentName;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public double getCurrentScore() {
        return currentScore;
    }

    public void setCurrentScore(double currentScore) {
        this.currentScore = currentScore;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public double getExceedRate() {
        return exceedRate;
    }

    public void setExceedRate(double exceedRate) {
        this.exceedRate = exceedRate;
    }

    public int getExpectScore() {
        return expectScore;
    }

    public void setExpectScore(int expectScore) {
        this.expectScore = expectScore;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
