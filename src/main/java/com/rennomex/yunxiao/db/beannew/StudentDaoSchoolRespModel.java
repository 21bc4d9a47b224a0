/*
 * Read-only pair of sign-in and sign-out times, both kept as strings.
 */
package com.rennomex.yunxiao.db.beannew;

public class StudentDaoSchoolRespModel {

    private String signInDate;
    private String signOutDate;

    public String getSignInDate() {
        return signInDate;
    }

    public String getSignOutDate() {
        return signOutDate;
    }
}
