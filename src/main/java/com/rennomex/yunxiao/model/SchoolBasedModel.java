/*
 * Groups items under one parent: a parent id and name plus a list of subModel entries, all with
 * getters and setters. subModel is the only class here built through a constructor, and it has no
 * setters.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * One item of the list that YxApi.getSchoolBased returns.
 */
public class SchoolBasedModel {
    private String parentId;
    private String parentName;
    private List<subModel> sub;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public List<subModel> getSub() {
        return sub;
    }

    public void setSub(List<subModel> sub) {
        this.sub = sub;
    }

    public static class subModel {
        private String subId;
        private String subName;

        /**
         * subId comes first and subName second; both are Strings, so swapping them still compiles
         * but mixes the two values.
         */
        public subModel(String subId, String subName) {
            this.subId = subId;
            this.subName = subName;
        }

        public String getSubId() {
            return subId;
        }

        public String getSubName() {
            return subName;
        }
    }
}
