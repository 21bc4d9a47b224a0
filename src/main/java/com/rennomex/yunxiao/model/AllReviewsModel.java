/*
 * Read-only review item with the author's name and avatar, the review text, its date and a numeric
 * score.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getAllreviews returns.
 */
public class AllReviewsModel {
    private String avatar;
    private String content;
    private String date;
    private String name;
    /**
     * A double, so fractional scores such as 4.5 keep their fraction.
     */
    private double score;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public double getScore() {
        return score;
    }
}
