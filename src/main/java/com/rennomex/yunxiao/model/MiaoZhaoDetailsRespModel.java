/*
 * Holds one post's details: title, content, author nick, username and face image, date, page link,
 * image list and knowledge id. Only isPraise and praiseCount have setters, so the praise state can
 * change in place while the rest stays as read.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The answer of YxApi.getMiaoZhaoDetails.
 */
public class MiaoZhaoDetailsRespModel {
    private String content;
    private String createdDate;
    private String faceImg;
    private String h5url;
    /**
     * getImgList returns this list itself, and it is null when unset.
     */
    private List<String> imgList;
    /**
     * isPraise is an int flag that reads 0 when unset, and praiseCount is the int count that goes
     * with it.
     */
    private int isPraise;
    private String knowId;
    private int praiseCount;
    private String title;
    private String userNick;
    private String username;

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public String getH5url() {
        return h5url;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public String getKnowId() {
        return knowId;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getTitle() {
        return title;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getUsername() {
        return username;
    }
}
