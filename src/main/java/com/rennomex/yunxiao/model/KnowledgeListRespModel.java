/*
 * Read-only holder for one knowledge list entry: description, image, knowId, publish date and
 * title. All are Strings that read null when unset.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getKnowledgeList returns.
 */
public class KnowledgeListRespModel {
    private String description;
    private String image;
    private String knowId;
    private String publishDate;
    private String title;

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getKnowId() {
        return knowId;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getTitle() {
        return title;
    }
}
