/*
 * Read-only school search item: id and nick Strings plus three ints, colour, schoolstatus and
 * status. None has a setter, so each int reads 0 if never filled.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi4Hrb.searchAppNewSchoolName and searchAppNewSchoolInfo return.
 */
public class SearchSchoolInfoModel {
    private int colour;
    private String schoolId;
    private String schoolNick;
    private int schoolstatus;
    private int status;

    public int getColour() {
        return colour;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolNick() {
        return schoolNick;
    }

    public int getSchoolstatus() {
        return schoolstatus;
    }

    public int getStatus() {
        return status;
    }
}
