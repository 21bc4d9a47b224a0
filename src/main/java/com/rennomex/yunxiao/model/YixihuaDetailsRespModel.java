/*
 * Read-only details of one Yixihua item: eight strings with getters and no setters. duration and
 * publishDate are strings, so nothing here parses them, and a caller that needs a number or a date
 * must convert them.
 */
package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi.getYiXiHuaDetailsV2.
 */
public class YixihuaDetailsRespModel {
    private String audiourl;
    private String cover;
    private String duration;
    private String intro;
    private String publishDate;
    private String source;
    private String title;
    private String url;

    public String getAudiourl() {
        return audiourl;
    }

    public String getCover() {
        return cover;
    }

    public String getDuration() {
        return duration;
    }

    public String getIntro() {
        return intro;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
