/*
 * Read-only holder for one health and safety article: cover image, id, favorite and praise flags,
 * praise and view counts, publish date, title and the url to open.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getHealthAndSafetyList returns.
 */
public class HealthAndSafetyRespModel {
    private String faceImg;
    private String id;
    /**
     * ifFavorite and ifPraise are ints that read 0 when unset, while praise and pv are count
     * Strings that must be parsed.
     */
    private int ifFavorite;
    private int ifPraise;
    private String praise;
    private String publishDate;
    private String pv;
    private String title;
    private String url;

    public String getFaceImg() {
        return faceImg;
    }

    public String getId() {
        return id;
    }

    public int getIfFavorite() {
        return ifFavorite;
    }

    public int getIfPraise() {
        return ifPraise;
    }

    public String getPraise() {
        return praise;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getPv() {
        return pv;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
