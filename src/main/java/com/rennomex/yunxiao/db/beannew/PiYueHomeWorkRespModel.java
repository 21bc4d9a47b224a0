/*
 * Read-only homework item: id, title, subject, end time, type, whether submission is needed,
 * status, and the submitted and total counts.
 */
package com.rennomex.yunxiao.db.beannew;

/**
 * 批阅作业列表的一项(YxApi4Hrb.postPiYueList)
 */
public class PiYueHomeWorkRespModel {

    private String taskId;
    private String title;
    private String subjectName;
    private String endTime;
    private String taskType;
    private boolean ifNeedSumbit;
    private String workStatus;
    /**
     * submitNum and totalNum are ints, so 12 of 40 gives 0.3 only when divided as floating point;
     * in int math 12/40 is 0.
     */
    private int submitNum;
    private int totalNum;

    public String getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTaskType() {
        return taskType;
    }

    public boolean isIfNeedSumbit() {
        return ifNeedSumbit;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public int getSubmitNum() {
        return submitNum;
    }

    public int getTotalNum() {
        return totalNum;
    }
}
