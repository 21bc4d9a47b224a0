/*
 * The postZhuanTi answer as three lists of nested beans, all with getters only. A list that is
 * never filled in stays null rather than empty, so callers check it before iterating.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The answer of YxApi4Hrb.postZhuanTi.
 */
public class ZhuanTiRespModel {
    private List<AssortmentsBean> assortments;
    private List<SubjectsBean> subjects;
    private List<TopicsBean> topics;

    public List<AssortmentsBean> getAssortments() {
        return assortments;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public List<TopicsBean> getTopics() {
        return topics;
    }

    /**
     * An id-name pair. Topics have the same shape but are a separate type.
     */
    public static class AssortmentsBean {
        private String assortmentId;
        private String assortmentName;

        public String getAssortmentId() {
            return assortmentId;
        }

        public String getAssortmentName() {
            return assortmentName;
        }
    }

    /**
     * Adds nothing to TongbuRespModel.SubjectsBean and inherits all its members unchanged, under
     * this class's name.
     */
    public static class SubjectsBean extends TongbuRespModel.SubjectsBean {
    }

    public static class TopicsBean {
        private String topicId;
        private String topicName;

        public String getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }
    }
}
