/*
 * Collects the fields of a sendWorkTz call, set one by one through setters. No member reads them
 * back, so despite the Resp in its name the class only serves as an outgoing request.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The request body of YxApi4Hrb.sendWorkTz.
 */
public class TzAssignRespModel {
    /**
     * The caller's list is stored by reference, not copied, so later changes to it show up here.
     */
    private List<String> classIdList;
    private String content;
    private String endTime;
    /**
     * A primitive, so it stays false unless setIfNeedSumbit(true) is called.
     */
    private boolean ifNeedSumbit;
    private String stageId;
    private String subjectId;
    private String title;

    public void setClassIdList(List<String> classIdList) {
        this.classIdList = classIdList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIfNeedSumbit(boolean ifNeedSumbit) {
        this.ifNeedSumbit = ifNeedSumbit;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
