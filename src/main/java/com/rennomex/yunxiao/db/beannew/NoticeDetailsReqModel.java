/*
 * Request body naming one message by msgid plus a list of student ids; both fields are write-only.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class NoticeDetailsReqModel {

    private String msgid;
    private List<String> studentId;

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setStudentId(List<String> studentId) {
        this.studentId = studentId;
    }
}
