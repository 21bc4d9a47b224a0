/*
 * Write-only request body: child, stage, subject, version, book and book content ids, a double
 * expected score and an end date string.
 */
package com.rennomex.yunxiao.db.beannew;

/**
 * 创建提分宝计划的请求体(YxApi4Hrb.postCreatetifenbao)
 */
public class YxyTifenbaoPlanCrtControllerReqModel {

    private String childId;
    private String stageId;
    private String subjectId;
    private String versionId;
    private String bookId;
    private String bookContentId;
    /**
     * expectScore is a primitive double, so it reads 0.0 rather than null, and an unset score
     * cannot be told apart from a real zero.
     */
    private double expectScore;
    private String endDate;

    public void setChildId(String childId) {
        this.childId = childId;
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

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookContentId(String bookContentId) {
        this.bookContentId = bookContentId;
    }

    public void setExpectScore(double expectScore) {
        this.expectScore = expectScore;
    }

    /**
     * endDate is stored as given; no setter here validates or formats it.
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
