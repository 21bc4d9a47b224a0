/*
 * Read-only purchase history entry with an id, a title, an image URL and a play count; the count
 * is a string, so callers must parse it before computing with it.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getBuyHistory returns.
 */
public class BuyHistory {
    private String id;
    private String imgUrl;
    private String playTimes;
    private String title;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPlayTimes() {
        return playTimes;
    }

    public String getTitle() {
        return title;
    }
}
