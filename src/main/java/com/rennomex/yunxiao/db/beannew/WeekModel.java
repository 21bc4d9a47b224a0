/*
 * Mutable pair of a week name and a date string, each with a getter and a setter and no
 * validation.
 */
package com.rennomex.yunxiao.db.beannew;

public class WeekModel {

    private String weekName;
    private String date;

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
