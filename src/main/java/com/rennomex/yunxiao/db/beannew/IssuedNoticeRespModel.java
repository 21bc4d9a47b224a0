/*
 * Read-only summary of one sent notice: its id, date, title, text, receive and unread counts, and
 * the unread names packed into one string.
 */
package com.rennomex.yunxiao.db.beannew;

public class IssuedNoticeRespModel {

    private String unReadName;
    private String date;
    private String title;
    private String content;
    /**
     * The counts are strings, not ints, so compare or sum them only after parsing.
     */
    private String receiveNum;
    private String unReadNum;
    private String msgId;

    public String getUnReadName() {
        return unReadName;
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

    public String getReceiveNum() {
        return receiveNum;
    }

    public String getUnReadNum() {
        return unReadNum;
    }

    public String getMsgId() {
        return msgId;
    }
}
