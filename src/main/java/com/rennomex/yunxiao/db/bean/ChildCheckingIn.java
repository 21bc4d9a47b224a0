/*
 * Holds one student's attendance record for a single date as fifteen public fields with bean-style
 * accessors. Four boolean flags, is_cj, is_dx, is_lx and is_db, each pair with a String time
 * field, and is_cj also pairs with cj_res. Flags and times are set independently, so nothing keeps
 * a time empty while its flag is false or filled when it is true. All times and chen_jian_date are
 * plain Strings with no parsing or format check.
 */
package com.rennomex.yunxiao.db.bean;

/**
 * 班级每个学生的考勤实体类
 */
public class ChildCheckingIn {

    /**
     * 考勤学生的Id
     */
    public String student_id;
    /**
     * 考勤学生的姓名
     */
    public String student_name;
    /**
     * 考勤学生的头像
     */
    public String face_img;
    /**
     * 考勤学生的班级
     */
    public String class_nick;
    /**
     * 考勤学生的学校Id
     */
    public String school_id;
    /**
     * 考勤是否迟到
     * true 迟到
     * false 没迟到
     */
    public boolean is_cj;
    /**
     * 考勤迟到时间
     */
    public String cj_time;
    /**
     * 考勤迟到类型
     */
    public String cj_res;
    /**
     * 考勤是否顶校
     * true 顶校
     * false 没顶校
     */
    public boolean is_dx;
    /**
     * 考勤顶校时间
     */
    public String dx_time;
    /**
     * 考勤是否离校
     * true 离校
     * false 没离校
     */
    public boolean is_lx;
    /**
     * 考勤离校时间
     */
    public String lx_time;
    /**
     * 考勤是否到校
     * true 到校
     * false 没到校
     */
    public boolean is_db;
    /**
     * 考勤到校时间
     */
    public String db_time;
    /**
     * 考勤当前日期
     */
    public String chen_jian_date;

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    /**
     * face_img is stored exactly as given, and nothing here loads or checks it.
     */
    public String getFace_img() {
        return face_img;
    }

    public void setFace_img(String face_img) {
        this.face_img = face_img;
    }

    public String getClass_nick() {
        return class_nick;
    }

    public void setClass_nick(String class_nick) {
        this.class_nick = class_nick;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    /**
     * Booleans use the is-prefix form, so the getter for the field is_cj becomes isIs_cj, and all
     * four flags read false until set.
     */
    public boolean isIs_cj() {
        return is_cj;
    }

    public void setIs_cj(boolean is_cj) {
        this.is_cj = is_cj;
    }

    public String getCj_time() {
        return cj_time;
    }

    public void setCj_time(String cj_time) {
        this.cj_time = cj_time;
    }

    /**
     * cj_res is a free String kept next to cj_time, and no set of allowed values is enforced here.
     */
    public String getCj_res() {
        return cj_res;
    }

    public void setCj_res(String cj_res) {
        this.cj_res = cj_res;
    }

    public boolean isIs_dx() {
        return is_dx;
    }

    public void setIs_dx(boolean is_dx) {
        this.is_dx = is_dx;
    }

    public String getDx_time() {
        return dx_time;
    }

    public void setDx_time(String dx_time) {
        this.dx_time = dx_time;
    }

    /**
     * is_lx and lx_time are written by separate setters, so a caller that records a time must also
     * set the flag itself.
     */
    public boolean isIs_lx() {
        return is_lx;
    }

    public void setIs_lx(boolean is_lx) {
        this.is_lx = is_lx;
    }

    public String getLx_time() {
        return lx_time;
    }

    public void setLx_time(String lx_time) {
        this.lx_time = lx_time;
    }

    public boolean isIs_db() {
        return is_db;
    }

    public void setIs_db(boolean is_db) {
        this.is_db = is_db;
    }

    public String getDb_time() {
        return db_time;
    }

    public void setDb_time(String db_time) {
        this.db_time = db_time;
    }

    /**
     * chen_jian_date is a String, so comparing dates means parsing it in the caller, and an unset
     * record returns null.
     */
    public String getChen_jian_date() {
        return chen_jian_date;
    }

    public void setChen_jian_date(String chen_jian_date) {
        this.chen_jian_date = chen_jian_date;
    }

    @Override
    public String toString() {
        // Prints all fifteen fields in declaration order, with most Strings wrapped in single
        // quotes.
        return "ChildCheckingIn{" +
                "student_id='" + student_id + '\'' +
                ", student_name='" + student_name + '\'' +
                ", face_img='" + face_img + '\'' +
                ", class_nick='" + class_nick + '\'' +
                ", school_id='" + school_id + '\'' +
                ", is_cj=" + is_cj +
                ", cj_time='" + cj_time + '\'' +
                ", cj_res='" + cj_res + '\'' +
                ", is_dx='" + is_dx + '\'' +
                ", dx_time='" + dx_time + '\'' +
                ", is_lx=" + is_lx +
                ", lx_time='" + lx_time + '\'' +
                ", is_db=" + is_db +
                ", db_time='" + db_time + '\'' +
                ", chen_jian_date='" + chen_jian_date + '\'' +
                '}';
    }
}
