package com.rennomex.yunxiao.db.beannew;

/**
 * 老师历史考勤(YxApi4Hrb.getHistoryTeacherSignIn)
 */
public class HistoryTeacherSignInRespModel {
}
