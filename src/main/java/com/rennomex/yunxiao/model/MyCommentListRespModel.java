/*
 * Read-only holder for one of the user's comments: content, cover, date, author face image and
 * nick, id, title and type. All are Strings that read null when unset.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getMyCommentList returns.
 */
public class MyCommentListRespModel {
    private String content;
    private String cover;
    private String createdDate;
    private String faceImg;
    private String id;
    private String title;
    private String type;
    private String userNick;

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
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

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUserNick() {
        return userNick;
    }
}
