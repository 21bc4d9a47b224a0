/*
 * Write-only request holder naming a lesson by its id and a type, both Strings set separately.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi4Hrb.postKeChengXiangQing.
 */
public class KeChengXiangQingReqModel {
    private String lessonId;
    private String type;

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
