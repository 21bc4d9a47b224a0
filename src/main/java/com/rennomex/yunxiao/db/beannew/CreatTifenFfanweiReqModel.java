/*
 * Request body of four ids set through setters. Their names match the ids carried by the stage,
 * subject and version items and the semester's bookId in CreatTifenFfanweiRespModel.
 */
package com.rennomex.yunxiao.db.beannew;

public class CreatTifenFfanweiReqModel {

    private String stageId;
    private String subjectId;
    private String versionId;
    private String bookId;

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
}
