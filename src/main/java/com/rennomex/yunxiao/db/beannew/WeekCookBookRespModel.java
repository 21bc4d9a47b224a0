/*
 * Read-only dish entry: food type, food name, and a list of image strings that stays null until
 * populated.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class WeekCookBookRespModel {

    private String foodType;
    private String foodName;
    private List<String> images;

    public String getFoodType() {
        return foodType;
    }

    public String getFoodName() {
        return foodName;
    }

    public List<String> getImages() {
        return images;
    }
}
