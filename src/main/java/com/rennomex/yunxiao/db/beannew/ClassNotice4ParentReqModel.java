/*
 * Carries a list of student id strings, stored through the only setter and read nowhere in this
 * class.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

/**
 * 家长端班级通知列表的请求体(YxApi4Hrb.getClassNoticeList4Parent)
 */
public class ClassNotice4ParentReqModel {

    private List<String> studentId;

    public void setStudentId(List<String> studentId) {
        this.studentId = studentId;
    }
}
