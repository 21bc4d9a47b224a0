/*
 * Mutable user entry with username, nickname, header string and unread-message count, each with a
 * getter and setter. The setters store values as given with no checks, so a negative count or a
 * null name passes through unchanged.
 */
package com.rennomex.yunxiao.db.bean;

public class User {

    /**
     * A new instance starts at 0 until setUnreadMsgCount is called.
     */
    private int unreadMsgCount;
    private String username;
    private String nick;
    private String header;

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
