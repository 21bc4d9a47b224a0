/*
 * Holds a saved choice as id and name Strings for book content, book, stage, subject and version,
 * with a getter and a setter for each field. It implements Serializable and every field is a
 * String, so Java serialization needs no extra work. No serialVersionUID is declared, so the JVM
 * computes one from the class shape, and adding or removing members changes it.
 */
package com.rennomex.yunxiao.model;

import java.io.Serializable;

/**
 * The answer of YxApi4Hrb.getInitRecord.
 */
public class RecordResultModel implements Serializable {
    /**
     * Nothing links an id field to its Name partner; each setter changes only its own field.
     */
    private String bookContent;
    private String bookContentName;
    private String bookId;
    private String bookName;
    private String stage;
    private String stageName;
    private String subject;
    private String subjectName;
    private String version;
    private String versionName;

    public String getBookContent() {
        return bookContent;
    }

    public void setBookContent(String bookContent) {
        this.bookContent = bookContent;
    }

    public String getBookContentName() {
        return bookContentName;
    }

    public void setBookContentName(String bookContentName) {
        this.bookContentName = bookContentName;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
