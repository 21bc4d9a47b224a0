/*
 * Plain holder for a friend or group request, with a getter and a setter for each of its six
 * fields that store and return values unchanged.
 */
package com.rennomex.yunxiao.db.bean;

/**
 * 好友、群组的申请与通知(环信)，经InviteMessgeDao存入new_friends_msgs表
 */
public class InviteMessage {

    private String from;
    /**
     * A long passed through as given; nothing here converts it or assumes a unit.
     */
    private long time;
    private String groupId;
    private String groupName;
    private String reason;
    /**
     * Stays null until setStatus is called. Because the enum has only BEAPPLYED, the status is
     * always either that or null.
     */
    private InviteMesageStatus status;

    public enum InviteMesageStatus {
        /** 申请加入群聊 */
        BEAPPLYED
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public InviteMesageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMesageStatus status) {
        this.status = status;
    }
}
