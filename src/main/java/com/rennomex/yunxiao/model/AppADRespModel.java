/*
 * Read-only ad item holding an image, a title, a link, a creation date and an int type; this class
 * stores type as given and attaches no meaning to its values.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getAppAD returns.
 */
public class AppADRespModel {
    private String createdDate;
    private String img;
    private String title;
    private int type;
    private String url;

    public String getCreatedDate() {
        return createdDate;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
