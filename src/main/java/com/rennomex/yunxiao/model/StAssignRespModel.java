/*
 * Write-only request for sending questions to classes: a title, an end time as text, stage and
 * subject ids, a list of class ids and a list of QuesIdListBean. Both lists are stored by
 * reference, not copied.
 */
package com.rennomex.yunxiao.model;

import java.io.Serializable;
import java.util.List;

/**
 * The request body of YxApi4Hrb.sendWorkSt.
 */
public class StAssignRespModel {
    private List<String> classIdList;
    private String endTime;
    private List<QuesIdListBean> quesIdList;
    private String stageId;
    private String subjectId;
    private String title;

    public void setClassIdList(List<String> classIdList) {
        this.classIdList = classIdList;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setQuesIdList(List<QuesIdListBean> quesIdList) {
        this.quesIdList = quesIdList;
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

    /**
     * Only this nested class implements Serializable; the outer class does not.
     */
    public static class QuesIdListBean implements Serializable {
        private String quesId;

        public void setQuesId(String quesId) {
            this.quesId = quesId;
        }
    }
}
