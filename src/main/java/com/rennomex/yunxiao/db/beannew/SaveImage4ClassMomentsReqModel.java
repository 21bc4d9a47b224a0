package com.rennomex.yunxiao.db.beannew;

import java.io.Serializable;

public class SaveImage4ClassMomentsReqModel {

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
