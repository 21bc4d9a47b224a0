/*
 * Holds one row of the ACCOUNT table and reaches its messages through the greenDAO session.
 * AccountDao fills the columns through the full constructor or the setters, then calls
 * __setDaoSession when it attaches the entity. Only after that can getMessagesList load the
 * Messages whose accountKey equals this id. The loaded list is kept until resetMessagesList clears
 * it.
 */
package com.rennomex.yunxiao.greendao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.OrderBy;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

/**
 * 公众号(订阅号)的会话：一个subAccountId一行，消息见Messages。
 * Entity in the form greenDAO 3 generates, written by hand (no generator runs in this build).
 */
@Entity
public class Account {

    @Id
    private Long id;
    private String accountId;
    private Integer subAccountId;
    private Integer beignId;
    private String name;
    private String createDate;
    private String updateTime;
    /**
     * A primitive, so it is stored in a NOT NULL column and is 0 for a new entity.
     */
    private int unReadCount;

    /**
     * Filled from the Messages rows whose accountKey matches this id, ordered by message id
     * ascending.
     */
    @ToMany(referencedJoinProperty = "accountKey")
    @OrderBy("id ASC")
    private List<Messages> messagesList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AccountDao myDao;

    /**
     * Argument order follows the column order that AccountDao.readEntity reads; a new column has
     * to go in the same place in both.
     */
    public Account(Long id, String accountId, Integer subAccountId, Integer beignId, String name,
            String createDate, String updateTime, int unReadCount) {
        this.id = id;
        this.accountId = accountId;
        this.subAccountId = subAccountId;
        this.beignId = beignId;
        this.name = name;
        this.createDate = createDate;
        this.updateTime = updateTime;
        this.unReadCount = unReadCount;
    }

    public Account() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public Integer getSubAccountId() {
        return this.subAccountId;
    }

    public void setSubAccountId(Integer subAccountId) {
        this.subAccountId = subAccountId;
    }

    public Integer getBeignId() {
        return this.beignId;
    }

    public void setBeignId(Integer beignId) {
        this.beignId = beignId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getUnReadCount() {
        return this.unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Messages> getMessagesList() {
        if (messagesList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Thrown for an entity built with new and never loaded or inserted, because there
                // is then no session to query through.
                throw new DaoException("Entity is detached from DAO context");
            }
            MessagesDao targetDao = daoSession.getMessagesDao();
            // The query runs outside the lock, so two threads arriving together may both query.
            // The check inside keeps the first list stored, and the later caller returns that same
            // list.
            List<Messages> messagesListNew = targetDao._queryAccount_MessagesList(id);
            synchronized (this) {
                if (messagesList == null) {
                    messagesList = messagesListNew;
                }
            }
        }
        return messagesList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMessagesList() {
        // Synchronised on the same object as the store in getMessagesList, so a reset cannot
        // interleave with that assignment.
        messagesList = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears the DAO reference as well, detaching the entity.
        myDao = daoSession != null ? daoSession.getAccountDao() : null;
    }

}
