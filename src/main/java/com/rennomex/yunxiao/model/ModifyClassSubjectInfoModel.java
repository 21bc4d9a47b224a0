/*
 * Describes a subject assignment for classes: a course name, a phase name and two string lists of
 * class ids. All accessors pass values through unchanged, so each list is the caller's own
 * instance and is null until set. toString prints both lists in List format, for example
 * classId=[c1, c2].
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * 班级科目信息实体类
 * classId  ---班级id数组
 */


public class ModifyClassSubjectInfoModel {
    private String courseName;    //科目名称
    private String phaseName;   //阶段名称
    private List<String> classId;  //班级id
    /**
     * Second id list beside classId; nothing here relates the two lists or keeps them apart.
     */
    private List<String> classId2;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getPhaseName() {
        return phaseName;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }

    public List<String> getClassId() {
        return classId;
    }

    public void setClassId(List<String> classId) {
        this.classId = classId;
    }

    public List<String> getClassId2() {
        return classId2;
    }

    public void setClassId2(List<String> classId2) {
        this.classId2 = classId2;
    }

    @Override
    public String toString() {
        return "ModifyClassSubjectInfoModel{" +
                "courseName='" + courseName + '\'' +
                ", phaseName='" + phaseName + '\'' +
                ", classId=" + classId +
                ", classId2=" + classId2 +
                '}';
    }
}
