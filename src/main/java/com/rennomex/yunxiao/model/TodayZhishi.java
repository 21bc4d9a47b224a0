/*
 * Read-only item with cover, description, knowId and title Strings and getters only; an absent
 * value reads as null.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getTodayList returns.
 */
public class TodayZhishi {
    private String cover;
    private String description;
    private String knowId;
    private String title;

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public String getKnowId() {
        return knowId;
    }

    public String getTitle() {
        return title;
    }
}
