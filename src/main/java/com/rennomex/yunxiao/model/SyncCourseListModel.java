/*
 * Read-only course item: id, img, title and two counts, learnNums and lessonTimes, kept as Strings
 * rather than numbers, plus a boolean authorize.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getSchoolBasedList, getSyncCourseList and
 * getSearchSchoolBasedList return.
 */
public class SyncCourseListModel {
    private String courseId;
    private String img;
    private String learnNums;
    private String lessonTimes;
    private String title;
    /**
     * authorize reads false when the value never arrived.
     */
    private boolean authorize;

    public String getCourseId() {
        return courseId;
    }

    public String getImg() {
        return img;
    }

    public String getLearnNums() {
        return learnNums;
    }

    public String getLessonTimes() {
        return lessonTimes;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAuthorize() {
        return authorize;
    }
}
