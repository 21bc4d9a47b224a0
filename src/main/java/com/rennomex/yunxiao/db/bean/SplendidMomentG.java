/*
 * Holds the same post shape as SplendidMoment without senderUsername and classNick: seven public
 * strings plus public praise and comment lists. Accessors hand references straight through, so
 * list contents are shared with whoever set them, and each list is null until set.
 */
package com.rennomex.yunxiao.db.bean;

import java.util.List;

/**
 * Shares no supertype with SplendidMoment, so an instance of one cannot be passed where the other
 * is expected; values have to be copied field by field.
 */
public class SplendidMomentG {
    public String studentStyleId;
    public String senderId;
    public String senderFaceImg;
    public String senderNick;
    public String stuStyleContent;
    public String senderDate;
    public String stuStyleImgs;
    public List<com.rennomex.yunxiao.db.bean.praise> getPraise() {
        return praise;
    }

    public void setPraise(List<com.rennomex.yunxiao.db.bean.praise> praise) {
        this.praise = praise;
    }

    /**
     * Public, so callers can read or replace the list without setPraise; null until assigned.
     */
    public List<com.rennomex.yunxiao.db.bean.praise> praise;

    public List<comment> getComment() {
        return comment;
    }

    public void setComment(List<comment> comment) {
        this.comment = comment;
    }

    /**
     * Same rules as praise: public, null until assigned and stored by reference.
     */
    public List<com.rennomex.yunxiao.db.bean.comment> comment;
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

    public String getStuStyleContent() {
        return stuStyleContent;
    }

    public void setStuStyleContent(String stuStyleContent) {
        this.stuStyleContent = stuStyleContent;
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

    @Override
    public String toString() {
        // Prints all nine fields, the two lists through their own toString; a list that was never
        // set prints as null.
        return "SplendidMomentG{" +
                "studentStyleId='" + studentStyleId + '\'' +
                ", senderId='" + senderId + '\'' +
                ", senderFaceImg='" + senderFaceImg + '\'' +
                ", senderNick='" + senderNick + '\'' +
                ", stuStyleContent='" + stuStyleContent + '\'' +
                ", senderDate='" + senderDate + '\'' +
                ", stuStyleImgs='" + stuStyleImgs + '\'' +
                ", praise=" + praise +
                ", comment=" + comment +
                '}';
    }
}
