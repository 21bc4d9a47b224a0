/*
 * Holds one row of message data, with a nullable accountKey that ties it to an Account. The plain
 * setters only store values; setAccount is the one that keeps the key and the stored Account in
 * step.
 */
package com.rennomex.yunxiao.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToOne;

/**
 * 公众号消息，id为服务端的消息id，accountKey指向所属的Account。
 * Entity in the form greenDAO 3 generates, written by hand (no generator runs in this build).
 */
@Entity
public class Messages {

    @Id
    private Long id;
    private String content;
    private String nick;
    private String cell;
    private String postTime;
    private Long accountKey;

    /**
     * Joined through accountKey. account__resolvedKey records which key the stored Account was set
     * for.
     */
    @ToOne(joinProperty = "accountKey")
    private Account account;

    private transient Long account__resolvedKey;

    public Messages(Long id, String content, String nick, String cell, String postTime,
            Long accountKey) {
        this.id = id;
        this.content = content;
        this.nick = nick;
        this.cell = cell;
        this.postTime = postTime;
        this.accountKey = accountKey;
    }

    public Messages() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNick() {
        return this.nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getCell() {
        return this.cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public String getPostTime() {
        return this.postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public Long getAccountKey() {
        return this.accountKey;
    }

    /**
     * Changes only the key; the stored account and its resolved key are left as they were.
     */
    public void setAccountKey(Long accountKey) {
        this.accountKey = accountKey;
    }

    public void setAccount(Account account) {
        synchronized (this) {
            this.account = account;
            // The key is taken from the Account's id. An Account that has not been inserted yet
            // has a null id, so the key becomes null, and passing null clears both the key and the
            // resolved key.
            accountKey = account == null ? null : account.getId();
            account__resolvedKey = accountKey;
        }
    }

}
