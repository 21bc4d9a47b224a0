/*
 * Read-only details of one notice: sender nickname, date, title, image list, appendix, class name
 * and body text.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class NoticeDetailsRespModel {

    private String userNick;
    private String date;
    private String title;
    /**
     * imageList is the only list, and it stays null until populated, so check it before iterating.
     */
    private List<String> imageList;
    private String appendix;
    private String className;
    private String content;

    public String getUserNick() {
        return userNick;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getAppendix() {
        return appendix;
    }

    public String getClassName() {
        return className;
    }

    public String getContent() {
        return content;
    }
}
