/*
 * Write-only request body for sharing one course: lesson id, course type, name, cover, text and
 * target classes, all set through setters and never read back here.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

/**
 * 分享课程到班级圈的请求体(YxApi4Hrb.sendCourseToClassMoents)
 */
public class SendCourseToClassMoentsModel {

    private String lessonId;
    private String courseType;
    private String kechengName;
    private String cover;
    private String content;
    /**
     * Target classes reuse AddClassMomentsReqModel.ClassBean, so any change to that nested type
     * changes this body too.
     */
    private List<AddClassMomentsReqModel.ClassBean> classList;

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setKechengName(String kechengName) {
        this.kechengName = kechengName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setClassList(List<AddClassMomentsReqModel.ClassBean> classList) {
        this.classList = classList;
    }
}
