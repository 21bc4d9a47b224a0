/*
 * Read-only search item: cover, id and title Strings, an int playTimes and a boolean ifFree.
 * SearchContentAndContentModel.YixihuaListBean extends it.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getSearchContent returns.
 */
public class SearchContentModel {
    private String cover;
    private String id;
    private int playTimes;
    private String title;
    private boolean ifFree;

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIfFree() {
        return ifFree;
    }
}
