/*
 * Read-only task entry: id, checked flag, publish date and day, publisher nickname, text and an
 * image list.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class SmalltasksRespModel {

    private String id;
    private boolean checkState;
    private String publishDate;
    private String day;
    private String publishUserNick;
    private String content;
    /**
     * images stays null until populated, so callers should check it before iterating.
     */
    private List<String> images;

    public String getId() {
        return id;
    }

    public boolean isCheckState() {
        return checkState;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getDay() {
        return day;
    }

    public String getPublishUserNick() {
        return publishUserNick;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }
}
