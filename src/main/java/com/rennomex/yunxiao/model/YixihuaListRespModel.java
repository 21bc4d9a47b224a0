/*
 * One read-only entry of a Yixihua list. Its key field is yixihuaId, not id as in YiXiHuaNew.
 * publishDate stays a string, and nothing here parses it.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getYiXiHuaListV2 returns.
 */
public class YixihuaListRespModel {
    private String image;
    private String intro;
    private String publishDate;
    private String title;
    private String yixihuaId;

    public String getImage() {
        return image;
    }

    public String getIntro() {
        return intro;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getTitle() {
        return title;
    }

    public String getYixihuaId() {
        return yixihuaId;
    }
}
