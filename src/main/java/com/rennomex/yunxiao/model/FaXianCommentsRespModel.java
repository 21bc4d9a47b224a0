/*
 * Holds one comment: author avatar and nick, quoted text, id, content, date, praise count and
 * praise flag. Only countPraise and isPraise have setters, so a comment's praise count and flag
 * can be changed in place while the other fields stay as received.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getMiaoZhaoComments and getYiXiHuaCommentsV2 return.
 */
public class FaXianCommentsRespModel {
    private String avatar;
    private String citeContent;
    private String commentId;
    private String content;
    /**
     * countPraise is an int, so an unset count reads as 0 and can be changed with plain
     * arithmetic.
     */
    private int countPraise;
    private String createDate;
    private int isPraise;
    private String usernick;

    public String getAvatar() {
        return avatar;
    }

    public String getCiteContent() {
        return citeContent;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public void setCountPraise(int countPraise) {
        this.countPraise = countPraise;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public String getUsernick() {
        return usernick;
    }
}
