package com.rennomex.yunxiao.db.beannew;

/**
 * 家长查询考勤状态历史的请求体(YxApi4Hrb.postStudentHistoryAtt)
 */
public class SutdentAttRepModel {
}
