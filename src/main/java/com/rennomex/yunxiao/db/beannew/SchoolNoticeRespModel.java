/*
 * Read-only notice entry: message id, read flag, sender nickname, date, title and text.
 */
package com.rennomex.yunxiao.db.beannew;

public class SchoolNoticeRespModel {

    private String msgId;
    private boolean isRead;
    private String usernick;
    private String date;
    private String title;
    private String content;

    public String getMsgId() {
        return msgId;
    }

    /**
     * The getter is named isIsRead after the isRead field, and it returns false until the field is
     * populated.
     */
    public boolean isIsRead() {
        return isRead;
    }

    public String getUsernick() {
        return usernick;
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
}
