/*
 * Write-only marking request: one task and one student, an overall mark as text, and one
 * QuesPointBean per question. The list is stored as given, so later changes the caller makes to it
 * show in the request.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The request body of YxApi4Hrb.reviewWorkJobs.
 */
public class ReviewReqModel {
    private List<QuesPointBean> quesPoints;
    private String studentId;
    private String syntheticalMark;
    private String taskId;

    public void setQuesPoints(List<QuesPointBean> quesPoints) {
        this.quesPoints = quesPoints;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setSyntheticalMark(String syntheticalMark) {
        this.syntheticalMark = syntheticalMark;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * One question's score: the question id and an int point, which is 0 if never set.
     */
    public static class QuesPointBean {
        private int point;
        private String quesId;

        public void setPoint(int point) {
            this.point = point;
        }

        public void setQuesId(String quesId) {
            this.quesId = quesId;
        }
    }
}
