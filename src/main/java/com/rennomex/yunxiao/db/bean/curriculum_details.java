/*
 * Carries one timetable row: a begin and end time, plus a course id and a course name for each of
 * seven day prefixes, all held as strings. The fields have no access modifier, so classes in this
 * package can read them directly while others go through the getters and setters. Nothing is
 * validated or converted: strings come back and print exactly as they were set, and fields that
 * are never set stay null.
 */
package com.rennomex.yunxiao.db.bean;

/**
 * des:课程表实体类
 */

public class curriculum_details {
    /**
     * The fields are not declared in weekday order, and id and name fields are mixed together;
     * toString lists them in this same declaration order rather than by day.
     */
    String sun_course_id;
    String wed_course_id;
    String mon_course_id;
    String sat_course_id;
    String thur_course_id;
    String mon_course_name;
    String wed_course_name;
    String sun_course_name;
    String sat_course_name;
    String tues_course_name;
    String thur_course_name;
    String fir_course_name;
    /**
     * beg_time and end_time are plain strings, so any format check or time comparison has to be
     * done by the caller.
     */
    String end_time;
    String beg_time;
    String fir_course_id;
    String tues_course_id;

    @Override
    public String toString() {
        // Each of the sixteen values is wrapped in single quotes, so a null field appears as
        // 'null' in the output.
        return "curriculum_details{" +
                "sun_course_id='" + sun_course_id + '\'' +
                ", wed_course_id='" + wed_course_id + '\'' +
                ", mon_course_id='" + mon_course_id + '\'' +
                ", sat_course_id='" + sat_course_id + '\'' +
                ", thur_course_id='" + thur_course_id + '\'' +
                ", mon_course_name='" + mon_course_name + '\'' +
                ", wed_course_name='" + wed_course_name + '\'' +
                ", sun_course_name='" + sun_course_name + '\'' +
                ", sat_course_name='" + sat_course_name + '\'' +
                ", tues_course_name='" + tues_course_name + '\'' +
                ", thur_course_name='" + thur_course_name + '\'' +
                ", fir_course_name='" + fir_course_name + '\'' +
                ", end_time='" + end_time + '\'' +
                ", beg_time='" + beg_time + '\'' +
                ", fir_course_id='" + fir_course_id + '\'' +
                ", tues_course_id='" + tues_course_id + '\'' +
                '}';
    }

    /**
     * Each field has a getter and setter pair that returns or stores the value as is, with no null
     * check or trimming.
     */
    public String getSun_course_id() {
        return sun_course_id;
    }

    public void setSun_course_id(String sun_course_id) {
        this.sun_course_id = sun_course_id;
    }

    public String getWed_course_id() {
        return wed_course_id;
    }

    public void setWed_course_id(String wed_course_id) {
        this.wed_course_id = wed_course_id;
    }

    public String getMon_course_id() {
        return mon_course_id;
    }

    public void setMon_course_id(String mon_course_id) {
        this.mon_course_id = mon_course_id;
    }

    public String getSat_course_id() {
        return sat_course_id;
    }

    public void setSat_course_id(String sat_course_id) {
        this.sat_course_id = sat_course_id;
    }

    public String getThur_course_id() {
        return thur_course_id;
    }

    public void setThur_course_id(String thur_course_id) {
        this.thur_course_id = thur_course_id;
    }

    /**
     * Name accessors are independent of id accessors: setting a day's id does not touch that day's
     * name, so the two can disagree.
     */
    public String getMon_course_name() {
        return mon_course_name;
    }

    public void setMon_course_name(String mon_course_name) {
        this.mon_course_name = mon_course_name;
    }

    public String getWed_course_name() {
        return wed_course_name;
    }

    public void setWed_course_name(String wed_course_name) {
        this.wed_course_name = wed_course_name;
    }

    public String getSun_course_name() {
        return sun_course_name;
    }

    public void setSun_course_name(String sun_course_name) {
        this.sun_course_name = sun_course_name;
    }

    public String getSat_course_name() {
        return sat_course_name;
    }

    public void setSat_course_name(String sat_course_name) {
        this.sat_course_name = sat_course_name;
    }

    public String getTues_course_name() {
        return tues_course_name;
    }

    public void setTues_course_name(String tues_course_name) {
        this.tues_course_name = tues_course_name;
    }

    public String getThur_course_name() {
        return thur_course_name;
    }

    public void setThur_course_name(String thur_course_name) {
        this.thur_course_name = thur_course_name;
    }

    public String getFir_course_name() {
        return fir_course_name;
    }

    public void setFir_course_name(String fir_course_name) {
        this.fir_course_name = fir_course_name;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * The two time accessors sit between the name and id accessors, following the order of the
     * fields.
     */
    public String getBeg_time() {
        return beg_time;
    }

    public void setBeg_time(String beg_time) {
        this.beg_time = beg_time;
    }

    /**
     * fir_course_id and tues_course_id are declared after the times, so their accessors close the
     * class.
     */
    public String getFir_course_id() {
        return fir_course_id;
    }

    public void setFir_course_id(String fir_course_id) {
        this.fir_course_id = fir_course_id;
    }

    public String getTues_course_id() {
        return tues_course_id;
    }

    public void setTues_course_id(String tues_course_id) {
        this.tues_course_id = tues_course_id;
    }
}
