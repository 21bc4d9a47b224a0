/*
 * Read-only advert data with an image, a title and a link; it is Serializable, so instances can be
 * written with Java serialization.
 */
package com.rennomex.yunxiao.model;

import java.io.Serializable;

/**
 * The answer of YxApi.getAdvertData.
 */
public class AdvertDataModel implements Serializable {
    private String img;
    private String title;
    private String url;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
