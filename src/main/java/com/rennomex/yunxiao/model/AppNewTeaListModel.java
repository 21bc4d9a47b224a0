/*
 * One list item pairing a course and a phase with the classes that belong to them. Both this class
 * and ClassesBean are Serializable and have setters, so the whole tree can be edited and then
 * passed on with Java serialization.
 */
package com.rennomex.yunxiao.model;

import java.io.Serializable;
import java.util.List;

/**
 * One item of the list that YxApi4Hrb.getAppNewYeaList returns.
 */
public class AppNewTeaListModel implements Serializable {
    /**
     * Every element must also be Serializable for the item to serialize, which ClassesBean is.
     */
    private List<ClassesBean> classes;
    private String courseName;
    private String phaseName;

    public List<ClassesBean> getClasses() {
        return classes;
    }

    public void setClasses(List<ClassesBean> classes) {
        this.classes = classes;
    }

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

    /**
     * One class under the course: its id, display nick and grade, all kept as strings.
     */
    public static class ClassesBean implements Serializable {
        private String classId;
        private String classNick;
        private String grade;

        public String getClassId() {
            return classId;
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

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }
    }
}
