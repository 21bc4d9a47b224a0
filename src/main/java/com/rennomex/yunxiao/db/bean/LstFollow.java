/*
 * Describes one followed account with an int id, icon, nickname, account, follow flag,
 * introduction, unread count, type and two date strings. Two sets of setters write the same
 * fields: the plain ones and alias ones taking the other names, so whichever name a caller uses,
 * the getters read one shared value.
 */
package com.rennomex.yunxiao.db.bean;

import java.io.Serializable;

/**
 * Implements Serializable but declares no serialVersionUID, so the JVM derives one from the class
 * shape; changing the fields changes that id, and bytes written before the change then fail to
 * deserialize with InvalidClassException.
 */
public class LstFollow implements Serializable {
   public int id;
    public String icon;
    public String nickname;
    public String account;
    public int isFollowed;
    public String introduction;
    public int un_read;
    public int type;
    public String createDate;
    public String updateTime;

    public int getUn_read() {
        return un_read;
    }

    public void setUn_read(int un_read) {
        this.un_read = un_read;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAccount() {
        return account;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * The server's names for the same values: subAccountId is id, avatar is icon, resume is
     * introduction and unreadCount is un_read.
     */
    public void setSubAccountId(String subAccountId) {
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text such
        // as "12a", and for values outside int range; "42" sets id to 42.
        this.id = Integer.parseInt(subAccountId);
    }

    public void setAvatar(String avatar) {
        this.icon = avatar;
    }

    public void setResume(String resume) {
        this.introduction = resume;
    }

    public void setUnreadCount(int unreadCount) {
        this.un_read = unreadCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // type, createDate and updateTime are not included in this string.
        return "LstFollow{" +
                "id=" + id +
                ", icon='" + icon + '\'' +
                ", nickname='" + nickname + '\'' +
                ", account='" + account + '\'' +
                ", isFollowed=" + isFollowed +
                ", un_read=" + un_read +
                ", introduction='" + introduction + '\'' +
                '}';
    }
}
