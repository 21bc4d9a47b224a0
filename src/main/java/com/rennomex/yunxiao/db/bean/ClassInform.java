/*
 * Holds one class notice as nine public String fields with getters and setters, and defines no
 * toString, equals or hashCode. The read progress in gCount and the image location in
 * homeworkImges are each a single String, so any splitting or counting is left to the caller.
 */
package com.rennomex.yunxiao.db.bean;

/**
 * 班级通知列表
 */
public class ClassInform {

    /**
     * 消息Id
     */
    public String messageId;

    /**
     * 发布人用户名
     */
    public String senderUsername;
    /**
     * 班级通知标题
     */
    public String schoolMSGTitle;
    /**
     * 班级通知内容
     */
    public String schoolMSGContent;
    /**
     * 图片地址
     */
    public String homeworkImges;
    /**
     * 发布时间
     */
    public String senderDate;
    /**
     * 成绩或者其他
     */
    public String tab;
    /**
     * 监护人签名
     */
    public String guaridianSign;
    /**
     * 当前人已读人数和总人数
     */
    public String gCount;

    /**
     * Accessors are not in field order, and each one reads or writes only its own field.
     */
    public String getSenderUsername() {
        return senderUsername;
    }

    public void setSenderUsername(String senderUsername) {
        this.senderUsername = senderUsername;
    }

    /**
     * guaridianSign is an unchecked String that stays null until set.
     */
    public String getGuaridianSign() {
        return guaridianSign;
    }

    public void setGuaridianSign(String guaridianSign) {
        this.guaridianSign = guaridianSign;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getSchoolMSGTitle() {
        return schoolMSGTitle;
    }

    public void setSchoolMSGTitle(String schoolMSGTitle) {
        this.schoolMSGTitle = schoolMSGTitle;
    }

    public String getHomeworkImges() {
        return homeworkImges;
    }

    public void setHomeworkImges(String homeworkImges) {
        this.homeworkImges = homeworkImges;
    }

    public String getSchoolMSGContent() {
        return schoolMSGContent;
    }

    public void setSchoolMSGContent(String schoolMSGContent) {
        this.schoolMSGContent = schoolMSGContent;
    }

    public String getSenderDate() {
        return senderDate;
    }

    public void setSenderDate(String senderDate) {
        this.senderDate = senderDate;
    }

    /**
     * tab is free text, and no allowed values are checked here.
     */
    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    /**
     * The accessor names keep the lowercase g from the field gCount, giving getgCount and
     * setgCount, and renaming either changes the name other code must call.
     */
    public String getgCount() {
        return gCount;
    }

    public void setgCount(String gCount) {
        this.gCount = gCount;
    }

}
