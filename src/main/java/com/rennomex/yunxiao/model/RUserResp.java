/*
 * Holds the nick and the username of the user being replied to as two strings, each with a getter
 * and setter, and prints both in toString; unset values are null.
 */
package com.rennomex.yunxiao.model;

public class RUserResp {

    private String replyedNick;
    private String replyedUsername;

    @Override
    public String toString() {
        return "RUserResp{" +
                "replyedNick='" + replyedNick + '\'' +
                ", replyedUsername='" + replyedUsername + '\'' +
                '}';
    }

    public String getReplyedNick() {
        return replyedNick;
    }

    public void setReplyedNick(String replyedNick) {
        this.replyedNick = replyedNick;
    }

    public String getReplyedUsername() {
        return replyedUsername;
    }

    public void setReplyedUsername(String replyedUsername) {
        this.replyedUsername = replyedUsername;
    }
}
