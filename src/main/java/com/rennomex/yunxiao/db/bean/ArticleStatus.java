/*
 * Records one user's praise and favorite flags for one message id, using the same int flag types
 * as Article. The four fields are public and also have getters and setters, so callers may use
 * either route. There is no toString, equals or hashCode.
 */
package com.rennomex.yunxiao.db.bean;

/**
 * 终点家园文章点赞和收藏Table
 */
public class ArticleStatus {

    /**
     * 消息ID
     */
    public String messageId;
    /**
     * 是否点赞
     */
    public int ifPraise;
    /**
     * 是否收藏
     */
    public int ifFavorite;
    /**
     * 当前用户名
     */
    public String username;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Defaults to 0 when never set, and no range check is made.
     */
    public int getIfPraise() {
        return ifPraise;
    }

    public void setIfPraise(int ifPraise) {
        this.ifPraise = ifPraise;
    }

    public int getIfFavorite() {
        return ifFavorite;
    }

    public void setIfFavorite(int ifFavorite) {
        this.ifFavorite = ifFavorite;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
