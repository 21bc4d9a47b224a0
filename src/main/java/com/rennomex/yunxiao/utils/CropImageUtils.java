/*
 * Adds w and h query parameters to http and https image URLs, choosing "?" or "&" by whether the
 * URL already has a query.
 */
package com.rennomex.yunxiao.utils;

/**
 * 向图片服务器要缩略图：在网络图片地址后加宽高参数（w、h），服务器按此裁剪。
 * 空地址和本地路径原样返回。
 */
public class CropImageUtils {

    /** CompressImage 要的宽度，高度按原图比例 */
    public static final int COMPRESS_WIDTH = 300;

    /**
     * 裁成 size×size 的正方形
     */
    public static String CropImage(String url, int size) {
        return CropImage(url, size, size);
    }

    /**
     * 裁成 width×height
     */
    public static String CropImage(String url, int width, int height) {
        return appendParams(url, "w=" + width + "&h=" + height);
    }

    /**
     * 缩为 COMPRESS_WIDTH 宽
     */
    public static String CompressImage(String url) {
        return appendParams(url, "w=" + COMPRESS_WIDTH);
    }

    private static String appendParams(String url, String params) {
        if (StringUtils.isBlank(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        // Example: a URL without "?" and size 100 gets "?w=100&h=100"; one that already has a
        // query gets "&w=100&h=100".
        return url + (url.contains("?") ? "&" : "?") + params;
    }
}
