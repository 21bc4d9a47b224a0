/*
 * Carries one classId, set through its only setter; nothing else goes into this body.
 */
package com.rennomex.yunxiao.db.beannew;

/**
 * 批阅作业列表的请求体(YxApi4Hrb.postPiYueList)
 */
public class PiYueHomeWorkReqModel {

    private String classId;

    public void setClassId(String classId) {
        this.classId = classId;
    }
}
