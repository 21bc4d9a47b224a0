/*
 * Builds a nested, write-only request: a teacher's name, school and remarks, plus a list of
 * courses, each of which names its classes. Only setters exist, so callers must fill the outer
 * object and each ListBeanX and ListBean themselves; any field left unset stays null.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The request body of YxApi4Hrb.postAppNewTInfo.
 */
public class NewTInfoReqModel {
    private List<ListBeanX> list;
    private String remarks;
    private String schoolId;
    private String teacherName;

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    /**
     * One course: its name and the classes it covers, held as ListBean items.
     */
    public static class ListBeanX {
        private String courseName;
        private List<ListBeanX.ListBean> list;

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setList(List<ListBeanX.ListBean> list) {
            this.list = list;
        }

        /**
         * One class, given by id and name.
         */
        public static class ListBean {
            private String classId;
            private String className;

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public void setClassName(String className) {
                this.className = className;
            }
        }
    }
}
