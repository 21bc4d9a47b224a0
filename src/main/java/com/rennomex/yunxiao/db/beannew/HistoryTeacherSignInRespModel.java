package com.rennomex.yunxiao.db.beannew;

import java.util.List;

/**
 * 老师历史考勤(YxApi4Hrb.getHistoryTeacherSignIn): one day's records, in the form of
 * MyTeacherSignInInformationRespModel (type 0 lists the sign-in times in descDate, other types
 * the periods with their status in attendanceModelLst).
 */
public class HistoryTeacherSignInRespModel {

    private int type;
    private List<String> descDate;
    private List<MyTeacherSignInInformationRespModel.AttendanceModelLstBean> attendanceModelLst;

    public int getType() {
        return type;
    }

    public List<String> getDescDate() {
        return descDate;
    }

    public List<MyTeacherSignInInformationRespModel.AttendanceModelLstBean> getAttendanceModelLst() {
        return attendanceModelLst;
    }
}
