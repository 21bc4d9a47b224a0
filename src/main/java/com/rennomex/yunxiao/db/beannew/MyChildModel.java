/*
 * Read-only profile of one child: name, id card, school and class nicknames, guardian status, face
 * image and id.
 */
package com.rennomex.yunxiao.db.beannew;

import java.io.Serializable;

/**
 * Implements Serializable, so one instance can be written whole into a Bundle or Intent extra;
 * every field is a String, which is serializable too.
 */
public class MyChildModel implements Serializable {

    private String name;
    private String idCard;
    private String schoolNick;
    private String ownerClassNick;
    private String guardianStatus;
    private String faceImg;
    private String id;

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getSchoolNick() {
        return schoolNick;
    }

    public String getOwnerClassNick() {
        return ownerClassNick;
    }

    public String getGuardianStatus() {
        return guardianStatus;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public String getId() {
        return id;
    }
}
