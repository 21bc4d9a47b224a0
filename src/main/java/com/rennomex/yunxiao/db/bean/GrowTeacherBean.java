/*
 * Student entry with nine private fields. Only stuId, name, faceImg and classNick have getters.
 * gender, classId, schoolId, studentNo and selected can be written but not read back through this
 * class. Every setter stores its argument as given.
 */
package com.rennomex.yunxiao.db.bean;

public class GrowTeacherBean {

    private String stuId;
    private String name;
    private String faceImg;
    private String gender;
    private String classId;
    private String classNick;
    private String schoolId;
    private String studentNo;
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean selected;

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public void setFaceImg(String faceImg) {
        this.faceImg = faceImg;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassNick() {
        return classNick;
    }

    public void setClassNick(String classNick) {
        this.classNick = classNick;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
