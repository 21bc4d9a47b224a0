package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getMiaoZhaoReportList returns.
 */
public class MiaoZhaoReportRespModel {
    private String reportId;
    private String reportName;

    public String getReportId() {
        return reportId;
    }

    public String getReportName() {
        return reportName;
    }
}
