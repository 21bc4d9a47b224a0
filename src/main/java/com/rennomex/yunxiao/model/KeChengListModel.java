/*
 * Write-only request holder with one list of school types, and the setter keeps the caller's list
 * object itself.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The request body of YxApi4Hrb.getKeChengList.
 */
public class KeChengListModel {
    private List<String> schoolTypes;

    public void setSchoolTypes(List<String> schoolTypes) {
        this.schoolTypes = schoolTypes;
    }
}
