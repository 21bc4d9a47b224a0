/*
 * One found-list entry with four strings readable only through getters. Values come from outside
 * and are null otherwise.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getYiXiHuaFoundList returns.
 */
public class YiXiHuaNew {
    private String id;
    private String imgUrl;
    private String intro;
    private String title;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntro() {
        return intro;
    }

    public String getTitle() {
        return title;
    }
}
