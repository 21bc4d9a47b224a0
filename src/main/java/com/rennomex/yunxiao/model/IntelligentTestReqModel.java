package com.rennomex.yunxiao.model;

import java.io.Serializable;

/**
 * The request body of YxApi4Hrb.getIntelligentTest and changeTest.
 */
public class IntelligentTestReqModel {

    public static class KnowsBean implements Serializable {
        private String knowledgeName;

        public String getKnowledgeName() {
            return knowledgeName;
        }
    }
}
