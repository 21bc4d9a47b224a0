/*
 * Read-only notice entry of message id, sender nickname, date, title, content and a read flag.
 */
package com.rennomex.yunxiao.db.beannew;

/**
 * 家长端班级通知列表的一项(YxApi4Hrb.getClassNoticeList4Parent)
 */
public class ClassNotice4ParentRespModel {

    private String msgId;
    /**
     * As a primitive boolean, a missing value reads as unread. The getter is named isIsRead
     * because the field itself begins with "is".
     */
    private boolean isRead;
    private String userNick;
    private String date;
    private String title;
    private String content;

    public String getMsgId() {
        return msgId;
    }

    public boolean isIsRead() {
        return isRead;
    }

    public String getUserNick() {
        return userNick;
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
