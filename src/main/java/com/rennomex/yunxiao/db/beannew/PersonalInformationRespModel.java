/*
 * Read-only profile of the user: id card with an int status, username, nickname, int gender,
 * avatar and a birthday string.
 */
package com.rennomex.yunxiao.db.beannew;

public class PersonalInformationRespModel {

    private int idCardStatus;
    private String userName;
    private String userNick;
    private String idCard;
    /**
     * gender and idCardStatus are ints that default to 0, so an unset value cannot be told apart
     * from a real 0 code.
     */
    private int gender;
    private String avatar;
    private String brithday;

    public int getIdCardStatus() {
        return idCardStatus;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getIdCard() {
        return idCard;
    }

    public int getGender() {
        return gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBrithday() {
        return brithday;
    }
}
