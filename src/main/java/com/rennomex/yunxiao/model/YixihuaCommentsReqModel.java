/*
 * Comment text plus the id of the comment it replies to. Both are set once in the constructor and
 * never read back here.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi.postYixihuaComment.
 */
public class YixihuaCommentsReqModel {
    private String content;
    private String replyToCommentId;

    public YixihuaCommentsReqModel(String content, String replyToCommentId) {
        this.content = content;
        this.replyToCommentId = replyToCommentId;
    }
}
