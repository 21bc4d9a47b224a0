/*
 * Write-only request body with two strings set separately; neither setter checks the format, so a
 * date not shaped like yyyy-MM passes through unchanged.
 */
package com.rennomex.yunxiao.db.beannew;

/**
 * 家长查询考勤状态历史的请求体(YxApi4Hrb.postStudentHistoryAtt): the student and the month ("yyyy-MM").
 */
public class SutdentAttRepModel {

    private String studentId;
    private String date;

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
