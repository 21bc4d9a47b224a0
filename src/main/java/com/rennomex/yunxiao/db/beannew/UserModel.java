/*
 * Write-only pair of user id and nickname, each assigned by its own setter.
 */
package com.rennomex.yunxiao.db.beannew;

public class UserModel {

    private String userid;
    private String userNick;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }
}
