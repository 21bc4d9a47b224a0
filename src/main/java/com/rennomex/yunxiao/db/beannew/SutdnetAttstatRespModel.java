/*
 * Read-only attendance record: type, sign-in and sign-out times, an inspection string and an int
 * signClass.
 */
package com.rennomex.yunxiao.db.beannew;

public class SutdnetAttstatRespModel {

    private String type;
    private String signInDate;
    private String signOutDate;
    private String inspection;
    /**
     * signClass is the only int field and reads 0 when unset.
     */
    private int signClass;

    public String getType() {
        return type;
    }

    public String getSignInDate() {
        return signInDate;
    }

    public String getSignOutDate() {
        return signOutDate;
    }

    public String getInspection() {
        return inspection;
    }

    public int getSignClass() {
        return signClass;
    }
}
