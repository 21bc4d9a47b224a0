/*
 * Read-only result list item holding an exam's name, date and subject, a total score kept as a
 * string, an int status and an H5 page URL.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi4Hrb.getChenji and getChenjiV02 return.
 */
public class ChengjiDanRespModel {
    private String examDate;
    private String examName;
    private int status;
    /**
     * A string, so non-numeric values pass through untouched.
     */
    private String stuTotalScore;
    private String subject;
    private String urlH5;

    public String getExamDate() {
        return examDate;
    }

    public String getExamName() {
        return examName;
    }

    public int getStatus() {
        return status;
    }

    public String getStuTotalScore() {
        return stuTotalScore;
    }

    public String getSubject() {
        return subject;
    }

    public String getUrlH5() {
        return urlH5;
    }
}
