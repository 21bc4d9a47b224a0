/*
 * Write-only body of a reply to a comment, holding the reply text plus the id of the comment and
 * the name of the user being answered; unset fields stay null.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi.postAllAnswerReply.
 */
public class AnswerCommentReqModel {
    private String content;
    private String replyToCommentId;
    private String replyUsername;

    public void setContent(String content) {
        this.content = content;
    }

    public void setReplyToCommentId(String replyToCommentId) {
        this.replyToCommentId = replyToCommentId;
    }

    public void setReplyUsername(String replyUsername) {
        this.replyUsername = replyUsername;
    }
}
