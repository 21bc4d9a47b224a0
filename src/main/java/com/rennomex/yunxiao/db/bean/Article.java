/*
 * Carries one article record as twelve package-visible fields, each with a getter and setter, plus
 * a toString that prints every field. It implements Serializable and marks no field transient, so
 * default serialization writes all twelve. The view and praise counts are Strings while the two
 * flags are ints, so code that reads them must convert or compare with that in mind. Nothing here
 * ties the flags to the counts.
 */
package com.rennomex.yunxiao.db.bean;

import java.io.Serializable;

/**
 * 终点家园以及所有文章的文章
 */
public class Article implements Serializable {

    /**
     * 标识文章唯一标识Id
     */
    String parentingId;
    /**
     * 文章标题
     */
    String title;
    /**
     * 发布时间
     */
    long publish_date;
    /**
     * 发布人ID
     */
    String publisherId;
    /**
     * 发布人名
     */
    String publisher;
    /**
     * 标签
     */
    String par_cat_id;
    /**
     * 浏览量
     */
    String pv;
    /**
     * 点赞数
     */
    String praise;
    /**
     * 是否点赞
     */
    int ifPraise;
    /**
     * 是否收藏
     */
    int ifFavorite;
    /**
     * 副标题
     */
    String Subtitle;
    /**
     * 图片地址
     */
    String titleImg;

    public String getParentingId() {
        return parentingId;
    }

    public void setParentingId(String parentingId) {
        this.parentingId = parentingId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * publish_date is a primitive long, so an instance that was never set reports 0 rather than
     * null, and this class does not fix its unit.
     */
    public long getPublish_date() {
        return publish_date;
    }

    public void setPublish_date(long publish_date) {
        this.publish_date = publish_date;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPar_cat_id() {
        return par_cat_id;
    }

    public void setPar_cat_id(String par_cat_id) {
        this.par_cat_id = par_cat_id;
    }

    /**
     * The view count is a String, not a number: a caller that needs arithmetic must parse it and
     * handle null or non-numeric text itself.
     */
    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    /**
     * Like pv, the praise count stays text, and nothing here keeps it in step with ifPraise.
     */
    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getSubtitle() {
        return Subtitle;
    }

    /**
     * The field is spelled Subtitle with a capital S, so the lowercase parameter does not shadow
     * it and the assignment needs no this prefix.
     */
    public void setSubtitle(String subtitle) {
        Subtitle = subtitle;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    /**
     * ifPraise and ifFavorite are ints that default to 0, and no range is enforced, so any int can
     * be stored.
     */
    public int getIfPraise() {
        return ifPraise;
    }

    public void setIfPraise(int ifPraise) {
        this.ifPraise = ifPraise;
    }

    public int getIfFavorite() {
        return ifFavorite;
    }

    public void setIfFavorite(int ifFavorite) {
        this.ifFavorite = ifFavorite;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and the long and int fields are printed bare, so a
        // null String shows as 'null' inside quotes.
        return "Article{" +
                "parentingId='" + parentingId + '\'' +
                ", title='" + title + '\'' +
                ", publish_date=" + publish_date +
                ", publisherId='" + publisherId + '\'' +
                ", publisher='" + publisher + '\'' +
                ", par_cat_id='" + par_cat_id + '\'' +
                ", pv='" + pv + '\'' +
                ", praise='" + praise + '\'' +
                ", ifPraise=" + ifPraise +
                ", ifFavorite=" + ifFavorite +
                ", Subtitle='" + Subtitle + '\'' +
                ", titleImg='" + titleImg + '\'' +
                '}';
    }
}
