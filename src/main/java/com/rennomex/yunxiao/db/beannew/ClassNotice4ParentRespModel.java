package com.rennomex.yunxiao.db.beannew;

/**
 * 家长端班级通知列表的一项(YxApi4Hrb.getClassNoticeList4Parent)
 */
public class ClassNotice4ParentRespModel {
}
