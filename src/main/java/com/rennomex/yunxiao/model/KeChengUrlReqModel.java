/*
 * Builds a lesson address request from a lesson id, a lesson item id, a type string and an int
 * course type. The getLessonsId/setLessonsId pair and the getLessonId/setLessonId pair read and
 * write the same lessonsId field, so a value set through either name comes back from both.
 */
package com.rennomex.yunxiao.model;

public class KeChengUrlReqModel {
    private String lessonsId;

    private int coursetype;
    private String lessonItemId;
    private String type;

    public String getLessonsId() {
        return lessonsId;
    }

    public void setLessonsId(String lessonsId) {
        this.lessonsId = lessonsId;
    }

    public int getCoursetype() {
        return coursetype;
    }

    public void setCoursetype(int coursetype) {
        this.coursetype = coursetype;
    }

    /**
     * Second name for getLessonsId over the same field; setLessonId likewise overwrites lessonsId.
     */
    public String getLessonId() {
        return lessonsId;
    }

    public void setLessonId(String lessonsId) {
        this.lessonsId = lessonsId;
    }

    public String getLessonItemId() {
        return lessonItemId;
    }

    public void setLessonItemId(String lessonItemId) {
        this.lessonItemId = lessonItemId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * coursetype is an int but is printed in quotes, so 2 prints as coursetype='2'.
     */
    @Override
    public String toString() {
        return "KeChengUrlReqModel{" +
                "lessonsId='" + lessonsId + '\'' +
                ", lessonItemId='" + lessonItemId + '\'' +
                ", type='" + type + '\'' +
                ", coursetype='"+coursetype+'\''+
                '}';
    }
}
