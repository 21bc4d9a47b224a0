/*
 * Request body pairing a list of class ids with a single currentClassId string, both only set
 * here.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class ClassMomentReqModel {

    private List<String> classId;
    private String currentClassId;

    public void setClassId(List<String> classId) {
        this.classId = classId;
    }

    public void setCurrentClassId(String currentClassId) {
        this.currentClassId = currentClassId;
    }
}
