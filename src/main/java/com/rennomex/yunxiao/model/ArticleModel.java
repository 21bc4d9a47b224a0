/*
 * Read-only article entry holding a title, an image, a link, a creation date and a reference id,
 * all kept as strings; it has only getters, so its values come from the response.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getArticleList returns.
 */
public class ArticleModel {
    private String createDate;
    private String img;
    private String ref_id;
    private String title;
    private String url;

    public String getCreateDate() {
        return createDate;
    }

    public String getImg() {
        return img;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
