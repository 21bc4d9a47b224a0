package com.rennomex.yunxiao.Api.net.apiv3;

/**
 * One page of a list: content holds the page's items, totalPages and totalElements the size of
 * the whole list.
 */
public class ResultPageEntity<T> {
    private T content;
    private int totalPages;
    private long totalElements;

    @Override
    public String toString() {
        return "ResultPageEntity{" +
                "content=" + content +
                ", totalPages=" + totalPages +
                ", totalElements=" + totalElements +
                '}';
    }

    public T getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public long getTotalElements() {
        return totalElements;
    }
}
