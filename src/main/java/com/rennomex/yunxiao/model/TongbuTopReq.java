/*
 * Holds the three ids sent to postTongBu. Each field is only set here and nothing in the class
 * reads it back, so unset ones stay null.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi4Hrb.postTongBu.
 */
public class TongbuTopReq {
    private String stageId;
    private String subjectId;
    private String versionId;

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }
}
