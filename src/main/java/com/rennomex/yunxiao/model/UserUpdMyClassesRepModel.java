/*
 * Wraps the class id list for changeRelataionClass. The constructor keeps the caller's list
 * itself, not a copy.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The request body of YxApi.changeRelataionClass.
 */
public class UserUpdMyClassesRepModel {
    private List<String> classId;

    public UserUpdMyClassesRepModel(List<String> classId) {
        this.classId = classId;
    }
}
