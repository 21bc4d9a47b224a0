/*
 * Mutable student entry holding class id and name, avatar, student id, name and number; every
 * field has a setter.
 */
package com.rennomex.yunxiao.db.beannew;

public class StuentAttstatRepModel {

    private String classId;
    private String avatar;
    private String className;
    private String studentId;
    private String studentName;
    private String studentNo;

    /**
     * Only classId and studentId have getters; the other four fields can be set but cannot be read
     * back through this class.
     */
    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }
}
