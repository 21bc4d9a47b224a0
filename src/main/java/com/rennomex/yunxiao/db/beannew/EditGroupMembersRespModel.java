/*
 * Group member entry with nickname, duties, avatar, user id and message, each with a getter and
 * setter that store values unchecked. It has the same fields as ContactNewRespModel minus
 * userName, but neither type converts to the other, so copying is field by field.
 */
package com.rennomex.yunxiao.db.beannew;

public class EditGroupMembersRespModel {

    private String userNick;
    private String duties;
    private String avatar;
    private String userid;
    private String message;

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getDuties() {
        return duties;
    }

    public void setDuties(String duties) {
        this.duties = duties;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
