package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi4Hrb.getEdition returns.
 */
public class ChapterCommonModel {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
