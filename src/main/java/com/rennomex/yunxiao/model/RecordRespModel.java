/*
 * Write-only request body that pairs each choice with its display name: book/bookName,
 * bookcontent/bookcontentName, subject/subjectName and version/versionName, plus phaseName alone.
 * No getters exist, so the values can be read back only by reflection, and unset fields stay null.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi4Hrb.sendRecord.
 */
public class RecordRespModel {
    private String book;
    private String bookName;
    private String bookcontent;
    private String bookcontentName;
    /**
     * phaseName has no matching id field here, unlike the other pairs.
     */
    private String phaseName;
    private String subject;
    private String subjectName;
    private String version;
    private String versionName;

    public void setBook(String book) {
        this.book = book;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookcontent(String bookcontent) {
        this.bookcontent = bookcontent;
    }

    public void setBookcontentName(String bookcontentName) {
        this.bookcontentName = bookcontentName;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
