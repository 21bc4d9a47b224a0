/*
 * Read-only user details: a phone number and a list of tag strings that stays null until
 * populated.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class UserDetailsRespModel {

    private String userPhone;
    private List<String> tag;

    public String getUserPhone() {
        return userPhone;
    }

    public List<String> getTag() {
        return tag;
    }
}
