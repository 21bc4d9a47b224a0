/*
 * Health article entry with getters only. ifPraise and ifFavorite are ints and createDate is a
 * long, each returned exactly as stored.
 */
package com.rennomex.yunxiao.db.bean;

public class Health {

    private String id;
    private int ifPraise;
    private int ifFavorite;
    private String url;
    private String title;
    private String face_img;
    private long createDate;

    public String getId() {
        return id;
    }

    public int getIfPraise() {
        return ifPraise;
    }

    public int getIfFavorite() {
        return ifFavorite;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getFace_img() {
        return face_img;
    }

    public long getCreateDate() {
        return createDate;
    }
}
