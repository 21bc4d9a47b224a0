/*
 * Read-only reply item: five Strings about the reply and its author, plus a nested RUserResp
 * object.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getReplyListModel returns.
 */
public class ReplyListRepModel {
    private String answerCommentId;
    private String content;
    private String createdDate;
    private String faceImg;
    private String username;
    private String usernick;
    private RUserResp rUserResp;

    public String getAnswerCommentId() {
        return answerCommentId;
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

    public String getUsername() {
        return username;
    }

    public String getUsernick() {
        return usernick;
    }

    /**
     * The getter is named getrUserResp, with a lower-case r after get, and returns the held
     * RUserResp as is, or null when it is absent.
     */
    public RUserResp getrUserResp() {
        return rUserResp;
    }
}
