/*
 * Holds attendance settings as public fields: four time strings in dx and lx pairs, a
 * double-attendance setting, an int distance, and a latitude and longitude kept as strings. The
 * accessors read and write each field unchanged, and toString prints all eight.
 */
package com.rennomex.yunxiao.db.bean;

/**
 * des:考勤Bean
 */

public class schoolConfig {
    public String dx_time_1;

    public String dx_time_2;

    /**
     * is_double_attendance is a String, not a boolean, so callers compare its text rather than
     * testing it as a flag.
     */
    public String is_double_attendance;

    public String lx_time_1;

    public String lx_time_2;

    /**
     * distance is the only numeric field, and it defaults to 0 when never set.
     */
    public int distance;

    /**
     * The coordinates stay as strings, so parsing them to numbers, and handling a null or badly
     * formed value, is left to whoever reads them.
     */
    public String geo_lat;

    public String geo_lng;

    public String getDx_time_1() {
        return dx_time_1;
    }

    public void setDx_time_1(String dx_time_1) {
        this.dx_time_1 = dx_time_1;
    }

    public String getDx_time_2() {
        return dx_time_2;
    }

    public void setDx_time_2(String dx_time_2) {
        this.dx_time_2 = dx_time_2;
    }

    public String getIs_double_attendance() {
        return is_double_attendance;
    }

    public void setIs_double_attendance(String is_double_attendance) {
        this.is_double_attendance = is_double_attendance;
    }

    public String getLx_time_1() {
        return lx_time_1;
    }

    public void setLx_time_1(String lx_time_1) {
        this.lx_time_1 = lx_time_1;
    }

    public String getLx_time_2() {
        return lx_time_2;
    }

    public void setLx_time_2(String lx_time_2) {
        this.lx_time_2 = lx_time_2;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getGeo_lat() {
        return geo_lat;
    }

    public void setGeo_lat(String geo_lat) {
        this.geo_lat = geo_lat;
    }

    public String getGeo_lng() {
        return geo_lng;
    }

    public void setGeo_lng(String geo_lng) {
        this.geo_lng = geo_lng;
    }

    @Override
    public String toString() {
        return "schoolConfig{" +
                "dx_time_1='" + dx_time_1 + '\'' +
                ", dx_time_2='" + dx_time_2 + '\'' +
                ", is_double_attendance='" + is_double_attendance + '\'' +
                ", lx_time_1='" + lx_time_1 + '\'' +
                ", lx_time_2='" + lx_time_2 + '\'' +
                ", distance='" + distance + '\'' +
                ", geo_lat='" + geo_lat + '\'' +
                ", geo_lng='" + geo_lng + '\'' +
                '}';
    }
}
