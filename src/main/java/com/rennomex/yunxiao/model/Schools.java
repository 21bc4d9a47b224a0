/*
 * Holds two strings, a school nick and a user type, with accessors and a toString; being
 * Serializable, it can travel through Java object serialization.
 */
package com.rennomex.yunxiao.model;

import java.io.Serializable;

public class Schools implements Serializable {
    /**
     * Both start null and are stored exactly as given.
     */
    private String schoolNick, typeOfUser;

    @Override
    public String toString() {
        return "Schools{" +
                "schoolNick='" + schoolNick + '\'' +
                ", typeOfUser='" + typeOfUser + '\'' +
                '}';
    }

    public String getSchoolNick() {
        return schoolNick;
    }

    public void setSchoolNick(String schoolNick) {
        this.schoolNick = schoolNick;
    }

    public String getTypeOfUser() {
        return typeOfUser;
    }

    public void setTypeOfUser(String typeOfUser) {
        this.typeOfUser = typeOfUser;
    }
}
