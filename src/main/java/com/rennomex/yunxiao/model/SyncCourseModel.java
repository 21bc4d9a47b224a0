/*
 * Course id and name are set once through the constructor, and no setters follow.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getSyncCourse returns.
 */
public class SyncCourseModel {
    private String courseName;
    private String courseId;

    /**
     * Takes courseId first, then courseName, the reverse of the field order above.
     */
    public SyncCourseModel(String courseId, String courseName) {
        this.courseId = courseId;
        this.courseName = courseName;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseId() {
        return courseId;
    }
}
