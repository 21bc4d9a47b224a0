/*
 * Read-only notice entry with message id, edbName, date, title, content and a read flag. isRead is
 * a primitive boolean, so a missing value reads as false, and its getter is named isIsRead.
 */
package com.rennomex.yunxiao.db.beannew;

public class EducationNoticeRespModel {

    private String msgId;
    private String edbName;
    private String date;
    private String title;
    private String content;
    private boolean isRead;

    public String getMsgId() {
        return msgId;
    }

    public String getEdbName() {
        return edbName;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isIsRead() {
        return isRead;
    }
}
