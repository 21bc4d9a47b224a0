/*
 * Read-only item that joins an answer with a reply to it, carrying the question id, answer id and
 * reply id together with both texts and the poster's nick, username and avatar.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getAnswerandReply returns.
 */
public class AnswerandreplyModel {
    private String answerBackId;
    private String answerid;
    private String avatar;
    /**
     * content and replyContent are two separate texts, so one item shows both the answer and the
     * reply.
     */
    private String content;
    /**
     * The date stays in the server's string form; nothing here parses it.
     */
    private String createDate;
    private String nick;
    private String questionId;
    private String replyContent;
    private String username;

    public String getAnswerBackId() {
        return answerBackId;
    }

    public String getAnswerid() {
        return answerid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getNick() {
        return nick;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getUsername() {
        return username;
    }
}
