/*
 * Picks a subject and a topic for postZhuanTi by their ids. Both are set separately and never read
 * back here.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi4Hrb.postZhuanTi.
 */
public class ZhuanTiReqModel {
    private String subjectId;
    private String topicId;

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
