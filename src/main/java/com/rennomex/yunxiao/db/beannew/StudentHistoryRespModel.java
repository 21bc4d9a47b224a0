/*
 * Holds one reply made of an int code, a message and five text fields: inspection, class sign
 * date, sign-out date, sign-in date and a date. Each field has a getter and a setter that store or
 * return the value as given, with no parsing or checks. All dates stay plain strings, so any
 * format is the caller's concern.
 */
package com.rennomex.yunxiao.db.beannew;

public class StudentHistoryRespModel {

    private int code;
    private String message;
    private String inspection;
    private String signClassDate;
    private String signOutDate;
    private String signInDate;
    private String date;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getInspection() {
        return inspection;
    }

    public void setInspection(String inspection) {
        this.inspection = inspection;
    }

    public String getSignClassDate() {
        return signClassDate;
    }

    public void setSignClassDate(String signClassDate) {
        this.signClassDate = signClassDate;
    }

    public String getSignOutDate() {
        return signOutDate;
    }

    public void setSignOutDate(String signOutDate) {
        this.signOutDate = signOutDate;
    }

    public String getSignInDate() {
        return signInDate;
    }

    public void setSignInDate(String signInDate) {
        this.signInDate = signInDate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Prints all seven fields and wraps each string in single quotes; a null string prints as
     * 'null', e.g. message='null'.
     */
    @Override
    public String toString() {
        return "StudentHistoryRespModel{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", inspection='" + inspection + '\'' +
                ", signClassDate='" + signClassDate + '\'' +
                ", signOutDate='" + signOutDate + '\'' +
                ", signInDate='" + signInDate + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
