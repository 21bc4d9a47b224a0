/*
 * Holds two public lists, one of monthAndDay and one of dMY elements, each null until set, with
 * accessors that pass the list references through unchanged.
 */
package com.rennomex.yunxiao.db.bean;

import java.util.List;

public class WebBean {
    public List<monthAndDay> monthAndDay;

    /**
     * The accessor pair is spelled getdMY and setdMY, matching the field's casing.
     */
    public List<dMY> getdMY() {
        return dMY;
    }

    public void setdMY(List<dMY> dMY) {
        this.dMY = dMY;
    }

    public List<com.rennomex.yunxiao.db.bean.dMY> dMY;

    @Override
    public String toString() {
        return "WebBean{" +
                "monthAndDay=" + monthAndDay +
                ", dMY=" + dMY +
                '}';
    }

    public List<com.rennomex.yunxiao.db.bean.monthAndDay> getMonthAndDay() {
        return monthAndDay;
    }

    public void setMonthAndDay(List<com.rennomex.yunxiao.db.bean.monthAndDay> monthAndDay) {
        this.monthAndDay = monthAndDay;
    }
}
