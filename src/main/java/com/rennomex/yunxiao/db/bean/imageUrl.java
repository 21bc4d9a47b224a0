/*
 * Wraps a single image address string in a package-private field, read and written through its
 * accessors and printed in quotes by toString.
 */
package com.rennomex.yunxiao.db.bean;

/**
 * 图片地址 bean
 */

public class imageUrl {

    String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        return "imageUrl{" +
                "imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
