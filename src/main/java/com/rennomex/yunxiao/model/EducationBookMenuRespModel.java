/*
 * Carries one book menu entry: a category id, a parent category name and an int subscription
 * value.
 */
package com.rennomex.yunxiao.model;

public class EducationBookMenuRespModel {

    /**
     * The fields are public, so code can read or change them directly and the getters and setters
     * add no control. isSubscribe is an int rather than a boolean and defaults to 0.
     */
    public String cateId;
    public String par_cat_name;
    public int isSubscribe;

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getPar_cat_name() {
        return par_cat_name;
    }

    public void setPar_cat_name(String par_cat_name) {
        this.par_cat_name = par_cat_name;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    @Override
    public String toString() {
        return "EducationBookMenuRespModel{" +
                "cateId='" + cateId + '\'' +
                ", par_cat_name='" + par_cat_name + '\'' +
                ", isSubscribe=" + isSubscribe +
                '}';
    }
}
