/*
 * Read-only holder of a single course_name string, read through getCourse_name.
 */
package com.rennomex.yunxiao.db.bean;

public class course {

    private String course_name;

    public String getCourse_name() {
        return course_name;
    }
}
