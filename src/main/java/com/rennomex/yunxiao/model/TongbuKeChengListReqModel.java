/*
 * Write-only filter request: eight String fields (ep, gradeId, lastModifiedDate, name, pv,
 * stageId, subjectId, versionId) and a boxed Integer vip. Every setter just stores its argument.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi4Hrb.postTongBuKeChengList.
 */
public class TongbuKeChengListReqModel {
    private String ep;
    private String gradeId;
    private String lastModifiedDate;
    private String name;
    private String pv;
    private String stageId;
    private String subjectId;
    private String versionId;
    /**
     * vip is Integer, not int, so it stays null when unset, where an int would default to 0.
     */
    private Integer vip;

    public void setEp(String ep) {
        this.ep = ep;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public void setVip(Integer vip) {
        this.vip = vip;
    }
}
