/*
 * Read-only answer with title, img, url and day Strings and two ints, bgDay and status. day is
 * text while bgDay is a number, and both ints read 0 if absent.
 */
package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi4Hrb.teacherAct.
 */
public class TeacherActRespModel {
    private int bgDay;
    private String day;
    private String img;
    private int status;
    private String title;
    private String url;

    public int getBgDay() {
        return bgDay;
    }

    public String getDay() {
        return day;
    }

    public String getImg() {
        return img;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
