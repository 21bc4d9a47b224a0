/*
 * Carries one listing item as eleven package-private strings, among them an id, title, subtitle,
 * publisher, category id, title image, comment count and dates. Values pass through the accessors
 * unchanged, and nothing here parses the date or count strings, so their format is whatever the
 * caller stores.
 */
package com.rennomex.yunxiao.db.bean;

public class JiaoYuBaoDian {
    String parentingId;
    String title;
    /**
     * The field name is capitalised, and its accessors are getSubtitle and setSubtitle;
     * setSubtitle can assign without this because its parameter name differs in case.
     */
    String Subtitle;
    String publish_date;
    String publisherId;
    String publisher;
    String par_cat_id;
    String titleImg;
    /**
     * commentCount and schoolId have setters but no getters in this class, so code outside the
     * package can write them but not read them back.
     */
    String commentCount;
    String createDate;
    String schoolId;

    @Override
    public String toString() {
        // Prints Subtitle first and then seven more fields; commentCount, createDate and schoolId
        // are not part of the string.
        return "JiaoYuBaoDian{" +
                "Subtitle='" + Subtitle + '\'' +
                ", parentingId='" + parentingId + '\'' +
                ", title='" + title + '\'' +
                ", publish_date='" + publish_date + '\'' +
                ", publisherId='" + publisherId + '\'' +
                ", publisher='" + publisher + '\'' +
                ", par_cat_id='" + par_cat_id + '\'' +
                ", titleImg='" + titleImg + '\'' +
                '}';
    }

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

    public String getPublish_date() {
        return publish_date;
    }

    public void setPublish_date(String publish_date) {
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

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public String getSubtitle() {
        return Subtitle;
    }

    public void setSubtitle(String subtitle) {
        Subtitle = subtitle;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }
}
