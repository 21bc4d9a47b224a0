/*
 * Serializable contact entry that implements the index-bar library's IIndexTargetInterface, so
 * that library can sort and group a list of contacts. All six string fields are public and also
 * have plain getters and setters that store values unchecked.
 */
package com.rennomex.yunxiao.db.beannew;

import com.mcxtzhang.indexlib.IndexBar.bean.IIndexTargetInterface;

import java.io.Serializable;

public class ContactNewRespModel implements Serializable, IIndexTargetInterface {

    public String userNick;
    public String userid;
    public String avatar;
    public String duties;
    public String message;
    public String userName;

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDuties() {
        return duties;
    }

    public void setDuties(String duties) {
        this.duties = duties;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 通讯录按昵称的拼音首字母排序、分组
     */
    @Override
    public String getTarget() {
        // The target is read straight from userNick, so changing the nickname changes the entry's
        // index target, and a null nickname yields a null target.
        return userNick;
    }
}
