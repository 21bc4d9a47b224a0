/*
 * Represents one post: its id, sender id, face image, nick and username, content text, class nick,
 * send date and an image string, plus a list of praise entries and a list of comment entries. The
 * accessors store and return references as given, so a list passed to setPraise or setComment is
 * shared with the caller rather than copied. Both lists start as null, so callers check before
 * iterating.
 */
package com.rennomex.yunxiao.db.bean;

import java.util.List;

public class SplendidMoment {
    public String studentStyleId;
    public String senderId;
    public String senderFaceImg;
    public String senderNick;
    public String senderUsername;
    public String stuStyleContent;
    public String classNick;
    public String senderDate;
    /**
     * stuStyleImgs is a single string; nothing in this class splits it into separate images.
     */
    public String stuStyleImgs;

    public List<com.rennomex.yunxiao.db.bean.praise> getPraise() {
        return praise;
    }

    public void setPraise(List<com.rennomex.yunxiao.db.bean.praise> praise) {
        this.praise = praise;
    }

    /**
     * Declared after its accessors, which Java allows; it is still a public field that callers can
     * read or replace directly.
     */
    public List<com.rennomex.yunxiao.db.bean.praise> praise;

    public List<comment> getComment() {
        return comment;
    }

    public void setComment(List<comment> comment) {
        this.comment = comment;
    }

    /**
     * Like praise, comment is public and null until set.
     */
    public List<com.rennomex.yunxiao.db.bean.comment> comment;

    @Override
    public String toString() {
        // Includes both lists, each rendered through the list's toString and so through every
        // element's toString, so a long list makes a long string.
        return "SplendidMoment{" +
                "studentStyleId='" + studentStyleId + '\'' +
                ", senderId='" + senderId + '\'' +
                ", senderFaceImg='" + senderFaceImg + '\'' +
                ", senderNick='" + senderNick + '\'' +
                ", senderUsername='" + senderUsername + '\'' +
                ", stuStyleContent='" + stuStyleContent + '\'' +
                ", classNick='" + classNick + '\'' +
                ", senderDate='" + senderDate + '\'' +
                ", stuStyleImgs='" + stuStyleImgs + '\'' +
                ", praise=" + praise +
                ", comment=" + comment +
                '}';
    }

    public String getStudentStyleId() {
        return studentStyleId;
    }

    public void setStudentStyleId(String studentStyleId) {
        this.studentStyleId = studentStyleId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderFaceImg() {
        return senderFaceImg;
    }

    public void setSenderFaceImg(String senderFaceImg) {
        this.senderFaceImg = senderFaceImg;
    }

    public String getSenderNick() {
        return senderNick;
    }

    public void setSenderNick(String senderNick) {
        this.senderNick = senderNick;
    }

    public String getSenderUsername() {
        return senderUsername;
    }

    public void setSenderUsername(String senderUsername) {
        this.senderUsername = senderUsername;
    }

    public String getStuStyleContent() {
        return stuStyleContent;
    }

    public void setStuStyleContent(String stuStyleContent) {
        this.stuStyleContent = stuStyleContent;
    }

    public String getClassNick() {
        return classNick;
    }

    public void setClassNick(String classNick) {
        this.classNick = classNick;
    }

    public String getSenderDate() {
        return senderDate;
    }

    public void setSenderDate(String senderDate) {
        this.senderDate = senderDate;
    }

    public String getStuStyleImgs() {
        return stuStyleImgs;
    }

    public void setStuStyleImgs(String stuStyleImgs) {
        this.stuStyleImgs = stuStyleImgs;
    }

}
