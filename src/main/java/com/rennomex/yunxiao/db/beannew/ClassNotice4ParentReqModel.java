package com.rennomex.yunxiao.db.beannew;

/**
 * 家长端班级通知列表的请求体(YxApi4Hrb.getClassNoticeList4Parent)
 */
public class ClassNotice4ParentReqModel {
}
