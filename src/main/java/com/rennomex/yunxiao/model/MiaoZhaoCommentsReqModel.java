/*
 * Request holder built in one step from the comment text and the id of the comment it replies to.
 * This class has no setters or getters to change or read them.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi.postMiaoZhaoComment.
 */
public class MiaoZhaoCommentsReqModel {
    private String content;
    private String replyToCommentId;

    public MiaoZhaoCommentsReqModel(String content, String replyToCommentId) {
        this.content = content;
        this.replyToCommentId = replyToCommentId;
    }
}
