/*
 * Read-only comment entry holding the commenter's username, nickname and id, the comment's id and
 * text, and replyUserNick. With no setters or constructor, every field stays null unless set by
 * reflection-based mapping.
 */
package com.rennomex.yunxiao.db.bean;

public class comment {

    private String commentUsername;
    private String commentUserNick;
    private String commentUserId;
    private String commentContent;
    private String commentId;
    private String replyUserNick;

    public String getCommentUsername() {
        return commentUsername;
    }

    public String getCommentUserNick() {
        return commentUserNick;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getReplyUserNick() {
        return replyUserNick;
    }
}
