/*
 * Write-only request holder for a report on a comment: the comment id and a list of report ids, so
 * one request can carry several report ids.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The request body of YxApi.postMiaoZhaoReport.
 */
public class MiaoZhaoReportReqModel {
    private String commentId;
    private List<String> reportId;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setReportId(List<String> reportId) {
        this.reportId = reportId;
    }
}
