/*
 * Read-only answer holding a list of SubjectListBean, each a subject id and name with getters
 * only; an absent list reads as null, not empty.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The answer of YxApi4Hrb.getStage.
 */
public class SubjectResultModel {
    private List<SubjectListBean> subjectList;

    public List<SubjectListBean> getSubjectList() {
        return subjectList;
    }

    public static class SubjectListBean {
        private String subjectId;
        private String subjectName;

        public String getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
