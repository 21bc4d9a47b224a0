package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi4Hrb.getstudentId.
 */
public class StudentparentIdModel {
    private String parList;

    public String getParList() {
        return parList;
    }
}
