/*
 * Holds one notice as nine package-private strings: message id, title, content, an image string,
 * send date, sender username, tab, a child-and-parent count and a receive flag. Each accessor
 * stores or returns its string unchanged; counts, dates and flags stay text, so any comparison or
 * arithmetic needs parsing by the caller first.
 */
package com.rennomex.yunxiao.db.bean;

public class OfficeNoticeBean {
    String messageId;
    String officeTitle;
    String schoolMSGContent;
    String homeworkImges;
    String senderDate;
    String senderUsername;
    String tab;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getOfficeTitle() {
        return officeTitle;
    }

    public void setOfficeTitle(String officeTitle) {
        this.officeTitle = officeTitle;
    }

    public String getSchoolMSGContent() {
        return schoolMSGContent;
    }

    public void setSchoolMSGContent(String schoolMSGContent) {
        this.schoolMSGContent = schoolMSGContent;
    }

    public String getHomeworkImges() {
        return homeworkImges;
    }

    public void setHomeworkImges(String homeworkImges) {
        this.homeworkImges = homeworkImges;
    }

    public String getSenderDate() {
        return senderDate;
    }

    public void setSenderDate(String senderDate) {
        this.senderDate = senderDate;
    }

    public String getSenderUsername() {
        return senderUsername;
    }

    public void setSenderUsername(String senderUsername) {
        this.senderUsername = senderUsername;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    /**
     * Declared below the other accessors, these two still belong to the same notice and are
     * printed last by toString.
     */
    String childAndParentCount;
    /**
     * ifReceive is a String, not a boolean, and nothing here checks which values it holds.
     */
    String ifReceive;
    public String getChildAndParentCount() {
        return childAndParentCount;
    }

    public void setChildAndParentCount(String childAndParentCount) {
        this.childAndParentCount = childAndParentCount;
    }



    public String getIfReceive() {
        return ifReceive;
    }

    public void setIfReceive(String ifReceive) {
        this.ifReceive = ifReceive;
    }

    @Override
    public String toString() {
        // Lists all nine fields in declaration order, each wrapped in single quotes, for example
        // tab='null' when tab was never set.
        return "OfficeNoticeBean{" +
                "messageId='" + messageId + '\'' +
                ", officeTitle='" + officeTitle + '\'' +
                ", schoolMSGContent='" + schoolMSGContent + '\'' +
                ", homeworkImges='" + homeworkImges + '\'' +
                ", senderDate='" + senderDate + '\'' +
                ", senderUsername='" + senderUsername + '\'' +
                ", tab='" + tab + '\'' +
                ", childAndParentCount='" + childAndParentCount + '\'' +
                ", ifReceive='" + ifReceive + '\'' +
                '}';
    }
}
