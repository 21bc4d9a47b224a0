package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi4Hrb.getDutiesId.
 */
public class DutiesIdModel {
    private String duties;

    public String getDuties() {
        return duties;
    }
}
