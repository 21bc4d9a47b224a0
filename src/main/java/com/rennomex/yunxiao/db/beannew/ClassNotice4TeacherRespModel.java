/*
 * Notice entry with date, title, content, class name, sender nickname, read counts and the names
 * of those who have not read it. A selected flag is the only writable field.
 */
package com.rennomex.yunxiao.db.beannew;

public class ClassNotice4TeacherRespModel {

    private String date;
    private String title;
    private String content;
    /**
     * unReadNum and receiveNum arrive as strings, so they must be parsed before comparing or
     * summing, and they may be null.
     */
    private String unReadNum;
    private String receiveNum;
    private String unReadName;
    /**
     * selected is local state that defaults to false and is changed only through setSelected. It
     * is not tied to any other field.
     */
    private boolean selected;
    private String msgId;
    private String className;
    private String userNick;

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUnReadNum() {
        return unReadNum;
    }

    public String getReceiveNum() {
        return receiveNum;
    }

    public String getUnReadName() {
        return unReadName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getClassName() {
        return className;
    }

    public String getUserNick() {
        return userNick;
    }
}
