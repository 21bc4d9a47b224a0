package com.rennomex.yunxiao.db.beannew;

/**
 * 老师历史考勤的考勤数目(YxApi4Hrb.getHistoryNumTeacherSignIn): sign-ins in the month of the day asked.
 */
public class HistoryNumTeacherSignInRespModel {

    private int count;

    public int getCount() {
        return count;
    }
}
