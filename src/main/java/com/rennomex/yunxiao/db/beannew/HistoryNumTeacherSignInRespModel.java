package com.rennomex.yunxiao.db.beannew;

/**
 * 老师历史考勤的考勤数目(YxApi4Hrb.getHistoryNumTeacherSignIn)
 */
public class HistoryNumTeacherSignInRespModel {
}
