/*
 * Request body naming one class by id and nickname, with a list of students. It is assembled
 * through setters and never read back here.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class AttToClassReqModel {

    private String classId;
    private String classNick;
    private List<ListStudentBean> listStudent;

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassNick(String classNick) {
        this.classNick = classNick;
    }

    public void setListStudent(List<ListStudentBean> listStudent) {
        this.listStudent = listStudent;
    }

    /**
     * Student entries carry the same four fields as AttendanceCheckClassIdRespModel but not
     * signClass. Building one from a response therefore means copying name, id, avatar and number
     * one by one.
     */
    public static class ListStudentBean {

        private String studentName;
        private String studentId;
        private String avatar;
        private String studentNo;

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setStudentNo(String studentNo) {
            this.studentNo = studentNo;
        }
    }
}
