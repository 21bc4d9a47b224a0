/*
 * Write-only request with a date String, a user id and a list of subject names; setSubjectName
 * keeps the caller's list object rather than a copy.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The request body of YxApi4Hrb.getChenji and getChenjiV02.
 */
public class ReportReqModel {
    private String date;
    private List<String> subjectName;
    private String userId;

    public void setDate(String date) {
        this.date = date;
    }

    public void setSubjectName(List<String> subjectName) {
        this.subjectName = subjectName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
