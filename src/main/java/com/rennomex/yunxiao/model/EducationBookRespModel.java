/*
 * Read-only holder for one education article in a list: favorite and praise flags, image, id,
 * praise count, publish date, view count and title.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getEducationList and getEducationTopList return.
 */
public class EducationBookRespModel {
    /**
     * ifFavorite and ifPraise are ints, not booleans, and an unset flag reads as 0.
     */
    private int ifFavorite;
    private int ifPraise;
    private String imgSrc;
    private String parentingId;
    /**
     * praise and pv are Strings, so these counts must be parsed before any arithmetic.
     */
    private String praise;
    private String publishDate;
    private String pv;
    private String title;

    public int getIfFavorite() {
        return ifFavorite;
    }

    public int getIfPraise() {
        return ifPraise;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public String getParentingId() {
        return parentingId;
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
}
