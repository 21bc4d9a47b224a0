/*
 * Request body holding one task id, set through its only setter.
 */
package com.rennomex.yunxiao.db.beannew;

public class HomeWorkPersonReqModel {

    private String taskId;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
