/*
 * Read-only holder for one knowledge article: cover image, description, the h5Url page link,
 * publish date, source and title. All are Strings that read null when unset.
 */
package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi.getKnowledgeDetails.
 */
public class KnowledgeDetailsRespModel {
    private String cover;
    private String description;
    private String h5Url;
    private String publishDate;
    private String source;
    private String title;

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public String getH5Url() {
        return h5Url;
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
}
