/*
 * Holds one homework message as nine public String fields with getters, setters and a toString. It
 * keeps the sender both by nickname and by account name. Read progress sits in recAndAllCount as a
 * single String, so callers split or parse it themselves. isReceived is also a String rather than
 * a boolean.
 */
package com.rennomex.yunxiao.db.bean;

/**
 * 作业实体类
 */
public class HomeWork {

    /**
     * 消息Id
     */
    public String messageId;
    /**
     * 作业标题
     */
    public String homeworkTitle;
    /**
     * 作业内容
     */
    public String homeworkContent;
    /**
     * 发布时间
     */
    public String senderDate;
    /**
     * 课程名
     */
    public String course_name;
    /**
     * 用户名
     */
    public String senderUserNick;
    /**
     * 用户账号
     */
    public String senderUsername;
    /**
     * 读了作业的人数和班级总人数
     */
    public String recAndAllCount;
    /**
     * 是否读了作业
     */
    public String isReceived;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getHomeworkTitle() {
        return homeworkTitle;
    }

    public void setHomeworkTitle(String homeworkTitle) {
        this.homeworkTitle = homeworkTitle;
    }

    public String getHomeworkContent() {
        return homeworkContent;
    }

    public void setHomeworkContent(String homeworkContent) {
        this.homeworkContent = homeworkContent;
    }

    /**
     * senderDate is a String, so sorting by it is textual unless the caller parses it.
     */
    public String getSenderDate() {
        return senderDate;
    }

    public void setSenderDate(String senderDate) {
        this.senderDate = senderDate;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    /**
     * senderUserNick and senderUsername are set separately, and nothing here keeps them matched to
     * one sender.
     */
    public String getSenderUserNick() {
        return senderUserNick;
    }

    public void setSenderUserNick(String senderUserNick) {
        this.senderUserNick = senderUserNick;
    }

    public String getSenderUsername() {
        return senderUsername;
    }

    public void setSenderUsername(String senderUsername) {
        this.senderUsername = senderUsername;
    }

    /**
     * recAndAllCount holds two counts in one String, and this class never splits or checks it.
     */
    public String getRecAndAllCount() {
        return recAndAllCount;
    }

    public void setRecAndAllCount(String recAndAllCount) {
        this.recAndAllCount = recAndAllCount;
    }

    /**
     * Compare isReceived by content with equals, not ==, and expect null until it is set.
     */
    public String getIsReceived() {
        return isReceived;
    }

    public void setIsReceived(String isReceived) {
        this.isReceived = isReceived;
    }

    @Override
    public String toString() {
        // Prints all nine fields in declaration order, each String wrapped in single quotes.
        return "HomeWork{" +
                "messageId='" + messageId + '\'' +
                ", homeworkTitle='" + homeworkTitle + '\'' +
                ", homeworkContent='" + homeworkContent + '\'' +
                ", senderDate='" + senderDate + '\'' +
                ", course_name='" + course_name + '\'' +
                ", senderUserNick='" + senderUserNick + '\'' +
                ", senderUsername='" + senderUsername + '\'' +
                ", recAndAllCount='" + recAndAllCount + '\'' +
                ", isReceived='" + isReceived + '\'' +
                '}';
    }
}
