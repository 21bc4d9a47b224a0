/*
 * Write-only request body naming a message, one image URL, and a list of students, each given by
 * id and nickname.
 */
package com.rennomex.yunxiao.db.beannew;

import java.io.Serializable;
import java.util.List;

public class SaveImage4ClassMomentsReqModel {

    private String msgId;
    private String imageUrl;
    private List<StudentListBean> studentList;

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setStudentList(List<StudentListBean> studentList) {
        this.studentList = studentList;
    }

    /**
     * Only the nested StudentListBean is Serializable; the outer request is not, so it cannot be
     * put whole into a Bundle as a Serializable.
     */
    public static class StudentListBean implements Serializable {

        private String studentId;
        private String studentNick;

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public void setStudentNick(String studentNick) {
            this.studentNick = studentNick;
        }
    }
}
