/*
 * Holds attendance state as public fields. Each of the dx and lx prefixes has two slots, and each
 * slot has a position string, a time string and a boolean flag, making twelve fields in all. The
 * accessors pass values through unchanged, and toString prints every field.
 */
package com.rennomex.yunxiao.db.bean;

/**
 * 考勤位置与时间 bean
 *
 */

public class userMap {


    /**
     * The three values of one slot are spread out: dx slot 1 has its position here, its flag in
     * the boolean block below, and its time near the end.
     */
    public String dx_geo_position_1;

    public String dx_geo_position_2;

    /**
     * The flags are declared in the order dx 2, lx 1, lx 2, dx 1, and any flag that is never set
     * defaults to false.
     */
    public boolean is_dx_2;

    public boolean is_lx_1;

    public boolean is_lx_2;

    public boolean is_dx_1;


    /**
     * The lx positions are declared after the flags, apart from the dx positions above.
     */
    public String lx_geo_position_1;

    public String lx_geo_position_2;


    /**
     * The times are strings stored as given, and they stay null until set.
     */
    public String dx_time_2;
    public String dx_time_1;
    public String lx_time_2;
    public String lx_time_1;


    public String getDx_geo_position_1() {
        return dx_geo_position_1;
    }

    public void setDx_geo_position_1(String dx_geo_position_1) {
        this.dx_geo_position_1 = dx_geo_position_1;
    }


    public String getDx_geo_position_2() {
        return dx_geo_position_2;
    }

    public void setDx_geo_position_2(String dx_geo_position_2) {
        this.dx_geo_position_2 = dx_geo_position_2;
    }


    /**
     * Each boolean getter has the same name as its field, such as is_dx_2(), instead of the isIs_
     * form used in praise.
     */
    public boolean is_dx_2() {
        return is_dx_2;
    }

    public void setIs_dx_2(boolean is_dx_2) {
        this.is_dx_2 = is_dx_2;
    }


    public boolean is_lx_1() {
        return is_lx_1;
    }

    public void setIs_lx_1(boolean is_lx_1) {
        this.is_lx_1 = is_lx_1;
    }

    public boolean is_lx_2() {
        return is_lx_2;
    }

    public void setIs_lx_2(boolean is_lx_2) {
        this.is_lx_2 = is_lx_2;
    }

    public boolean is_dx_1() {
        return is_dx_1;
    }

    public void setIs_dx_1(boolean is_dx_1) {
        this.is_dx_1 = is_dx_1;
    }

    public String getLx_geo_position_1() {
        return lx_geo_position_1;
    }

    public void setLx_geo_position_1(String lx_geo_position_1) {
        this.lx_geo_position_1 = lx_geo_position_1;
    }

    public String getLx_geo_position_2() {
        return lx_geo_position_2;
    }

    public void setLx_geo_position_2(String lx_geo_position_2) {
        this.lx_geo_position_2 = lx_geo_position_2;
    }

    public String getDx_time_2() {
        return dx_time_2;
    }

    public void setDx_time_2(String dx_time_2) {
        this.dx_time_2 = dx_time_2;
    }

    public String getDx_time_1() {
        return dx_time_1;
    }

    public void setDx_time_1(String dx_time_1) {
        this.dx_time_1 = dx_time_1;
    }

    public String getLx_time_2() {
        return lx_time_2;
    }

    public void setLx_time_2(String lx_time_2) {
        this.lx_time_2 = lx_time_2;
    }

    public String getLx_time_1() {
        return lx_time_1;
    }

    public void setLx_time_1(String lx_time_1) {
        this.lx_time_1 = lx_time_1;
    }

    @Override
    public String toString() {
        // Strings print in single quotes and booleans without quotes, in declaration order.
        return "userMap{" +
                "dx_geo_position_1='" + dx_geo_position_1 + '\'' +
                ", dx_geo_position_2='" + dx_geo_position_2 + '\'' +
                ", is_dx_2=" + is_dx_2 +
                ", is_lx_1=" + is_lx_1 +
                ", is_lx_2=" + is_lx_2 +
                ", is_dx_1=" + is_dx_1 +
                ", lx_geo_position_1='" + lx_geo_position_1 + '\'' +
                ", lx_geo_position_2='" + lx_geo_position_2 + '\'' +
                ", dx_time_2='" + dx_time_2 + '\'' +
                ", dx_time_1='" + dx_time_1 + '\'' +
                ", lx_time_2='" + lx_time_2 + '\'' +
                ", lx_time_1='" + lx_time_1 + '\'' +
                '}';
    }
}
