package com.rennomex.yunxiao.db.beannew;

/**
 * 分享课程到班级圈的请求体(YxApi4Hrb.sendCourseToClassMoents)
 */
public class SendCourseToClassMoentsModel {
}
