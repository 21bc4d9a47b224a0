/*
 * Read-only holder of one list of school type Strings, returned by reference.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The answer of YxApi4Hrb.getSchoolType.
 */
public class SchoolTypeModel {
    private List<String> schoolTypes;

    public List<String> getSchoolTypes() {
        return schoolTypes;
    }
}
