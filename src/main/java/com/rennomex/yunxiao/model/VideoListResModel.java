/*
 * Describes one video entry with three strings and two flags, readable through getters only.
 * Nothing here sets them, so strings stay null and flags stay false until filled from outside.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi4Hrb.getVideoList returns.
 */
public class VideoListResModel {
    private String cover;
    private String showTitle;
    private String url;
    private boolean userVip;
    private boolean vip;

    public String getCover() {
        return cover;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUserVip() {
        return userVip;
    }

    public boolean isVip() {
        return vip;
    }
}
