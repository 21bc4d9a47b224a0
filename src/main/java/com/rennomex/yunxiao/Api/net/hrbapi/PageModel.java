package com.rennomex.yunxiao.Api.net.hrbapi;

/**
 * One page of a list: content holds the page's items and totalPages the number of pages.
 * YxService4Hrb.flatResult passes on the content.
 */
public class PageModel<T> {
    private T content;
    private int totalPages;

    @Override
    public String toString() {
        return "PageModel{" +
                "content=" + content +
                ", totalPages=" + totalPages +
                '}';
    }

    public T getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
