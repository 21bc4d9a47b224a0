/*
 * Mutable pair of a class id and a class name, with plain getters and setters that store values
 * unchecked.
 */
package com.rennomex.yunxiao.db.beannew;

public class BanJiQuan {

    private String classId;
    private String className;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
