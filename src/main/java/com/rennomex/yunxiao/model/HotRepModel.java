/*
 * Holds one post in a list: title, content, author nick and face image, creation date, id, link,
 * knowledge id, image links, and praise and comment counts. Only isPraise and praiseCount have
 * setters, so a post's praise state can change in place. FaXianSearchModel.MiaozhaoBean extends
 * this class and gets every field.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * One item of the list that YxApi.getHotList, getTongChengList, getMyMiaoZhaoList,
 * getMyPraisedList and others return.
 */
public class HotRepModel {
    /**
     * commentCount is a String while praiseCount is an int, so only praiseCount can be changed
     * with plain arithmetic.
     */
    private String commentCount;
    private String content;
    private String createdDate;
    private String faceImg;
    private String id;
    /**
     * getImgUrl returns this list of links itself, and it is null when unset.
     */
    private List<String> imgUrl;
    private int isPraise;
    private String knowId;
    private int praiseCount;
    private String title;
    private String url;
    private String userNick;

    public String getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public String getId() {
        return id;
    }

    public List<String> getImgUrl() {
        return imgUrl;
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

    public String getUrl() {
        return url;
    }

    public String getUserNick() {
        return userNick;
    }
}
