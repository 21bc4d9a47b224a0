/*
 * Holds one day's menu as twelve package-visible String fields. Five meal fields, breakfast,
 * breakfast_snack, lunch, snack and dinner, each pair with an image field, and time and imgurl
 * complete the twelve. It is Serializable, so the whole menu can move as one object. No field is
 * required, and each stays null until set.
 */
package com.rennomex.yunxiao.db.bean;

import java.io.Serializable;

/**
 * 食谱实体类
 */
public class CookBean implements Serializable {

    /**
     * 早点   加餐
     */
    String breakfast;
    /**
     * 时间
     */
    String time;
    /**
     * 午餐图片
     */
    String lunch_img;
    /**
     * 下午加餐图片
     */
    String snack_img;
    /**
     * 早点   加餐图片
     */
    String breakfast_img;

    /**
     * 下午加餐
     */
    String snack;
    /**
     * imgurl is an image field not tied to any one meal.
     */
    String imgurl;

    /**
     * 晚餐
     */
    String dinner;
    /**
     * 晚餐图片
     */
    String dinner_img;
    /**
     * 午餐
     */
    String lunch;

    /**
     * These accessors use fields declared further down, which Java allows because field names
     * resolve across the whole class body.
     */
    public String getBreakfast_snack() {
        return breakfast_snack;
    }

    public void setBreakfast_snack(String breakfast_snack) {
        this.breakfast_snack = breakfast_snack;
    }

    public String getBreakfast_snack_img() {
        return breakfast_snack_img;
    }

    public void setBreakfast_snack_img(String breakfast_snack_img) {
        this.breakfast_snack_img = breakfast_snack_img;
    }

    /**
     * 上午加餐
     */
    String breakfast_snack;
    /**
     * 上午加餐图片
     */
    String breakfast_snack_img;

    public String getDinner() {
        return dinner;
    }

    public void setDinner(String dinner) {
        this.dinner = dinner;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLunch_img() {
        return lunch_img;
    }

    public void setLunch_img(String lunch_img) {
        this.lunch_img = lunch_img;
    }

    public String getSnack_img() {
        return snack_img;
    }

    public void setSnack_img(String snack_img) {
        this.snack_img = snack_img;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(String breakfast) {
        this.breakfast = breakfast;
    }

    public String getDinner_img() {
        return dinner_img;
    }

    public void setDinner_img(String dinner_img) {
        this.dinner_img = dinner_img;
    }

    public String getLunch() {
        return lunch;
    }

    public void setLunch(String lunch) {
        this.lunch = lunch;
    }

    public String getBreakfast_img() {
        return breakfast_img;
    }

    public void setBreakfast_img(String breakfast_img) {
        this.breakfast_img = breakfast_img;
    }

    public String getSnack() {
        return snack;
    }

    public void setSnack(String snack) {
        this.snack = snack;
    }

    /**
     * Like the rest, imgurl has no default and is null until set.
     */
    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    @Override
    public String toString() {
        // Prints all twelve fields, but starts with dinner and ends with the two breakfast_snack
        // fields rather than following declaration order.
        return "CookBean{" +
                "dinner='" + dinner + '\'' +
                ", time='" + time + '\'' +
                ", lunch_img='" + lunch_img + '\'' +
                ", snack_img='" + snack_img + '\'' +
                ", breakfast='" + breakfast + '\'' +
                ", dinner_img='" + dinner_img + '\'' +
                ", lunch='" + lunch + '\'' +
                ", breakfast_img='" + breakfast_img + '\'' +
                ", snack='" + snack + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", breakfast_snack='" + breakfast_snack + '\'' +
                ", breakfast_snack_img='" + breakfast_snack_img + '\'' +
                '}';
    }
}
