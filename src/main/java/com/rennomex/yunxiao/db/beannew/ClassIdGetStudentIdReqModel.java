/*
 * Request body holding a list of class id strings, set once and never read here.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class ClassIdGetStudentIdReqModel {

    private List<String> classId;

    public void setClassId(List<String> classId) {
        this.classId = classId;
    }
}
