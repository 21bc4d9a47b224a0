/*
 * Read-only record of one published homework: its id, publish date and day, publisher nickname,
 * text, and two string lists, notFound and images.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class HomeWorkTeacherRespModel {

    private String id;
    private String publishDate;
    private String day;
    private String publishUserNick;
    private String content;
    /**
     * Both lists stay null until assigned, so check them before iterating.
     */
    private List<String> notFound;
    private List<String> images;

    public String getId() {
        return id;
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

    public List<String> getNotFound() {
        return notFound;
    }

    public List<String> getImages() {
        return images;
    }
}
