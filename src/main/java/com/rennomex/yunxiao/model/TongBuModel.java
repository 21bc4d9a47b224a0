/*
 * Holds an id and a name together with two lists, one of nested XueNian id/name pairs and one of
 * SyncCourseModel entries. Every accessor only stores or returns a reference, so the caller and
 * this object share the same list objects, and changes made through a returned list show up here.
 * toString walks both lists for logging.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * 同步课程
 */
public class TongBuModel {

    /**
     * Fields are package-private, so any class in com.rennomex.yunxiao.model can read and write
     * them without going through the accessors.
     */
    String xueDuanId;
    String xueDuanName;

    /**
     * Null until set; there is no default empty list, so code that iterates it must check for null
     * first.
     */
    List<XueNian> xueNianList;
    List<SyncCourseModel> xueKeList;

    /**
     * Prints the two lists before the id and name, which is not the order the fields are declared
     * in. Each list is rendered through List.toString, so XueNian entries appear through their own
     * toString, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "TongBuModel{" +
                "xueNianList=" + xueNianList +
                ", xueKeList=" + xueKeList +
                ", xueDuanId='" + xueDuanId + '\'' +
                ", xueDuanName='" + xueDuanName + '\'' +
                '}';
    }

    public List<XueNian> getXueNianList() {
        return xueNianList;
    }

    public void setXueNianList(List<XueNian> xueNianList) {
        this.xueNianList = xueNianList;
    }

    public List<SyncCourseModel> getXueKeList() {
        return xueKeList;
    }

    public void setXueKeList(List<SyncCourseModel> xueKeList) {
        this.xueKeList = xueKeList;
    }

    public String getXueDuanId() {
        return xueDuanId;
    }

    public void setXueDuanId(String xueDuanId) {
        this.xueDuanId = xueDuanId;
    }

    public String getXueDuanName() {
        return xueDuanName;
    }

    public void setXueDuanName(String xueDuanName) {
        this.xueDuanName = xueDuanName;
    }

    /**
     * Static nested, so it can be created without a TongBuModel instance; both id and name are
     * null until set.
     */
    public static class XueNian {
        private String xueNianId;
        private String xueNianName;

        public String getXueNianId() {
            return xueNianId;
        }

        public void setXueNianId(String xueNianId) {
            this.xueNianId = xueNianId;
        }

        public String getXueNianName() {
            return xueNianName;
        }

        public void setXueNianName(String xueNianName) {
            this.xueNianName = xueNianName;
        }

        @Override
        public String toString() {
            return "XueNian{" +
                    "xueNianId='" + xueNianId + '\'' +
                    ", xueNianName='" + xueNianName + '\'' +
                    '}';
        }
    }

}
