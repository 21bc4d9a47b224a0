/*
 * Write-only request holding a list of student ids, stored as the caller's own list.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The request body of YxApi4Hrb.postHomeWork.
 */
public class ToDayReqmodel {
    private List<String> studentIds;

    public void setStudentIds(List<String> studentIds) {
        this.studentIds = studentIds;
    }
}
