/*
 * Holds a single class type string for a request, exposed through a getter, a setter and a
 * toString that quotes it.
 */
package com.rennomex.yunxiao.model;

public class ClassSubjectInfoReqModel {
    private String classType;

    @Override
    public String toString() {
        return "ClassSubjectInfoReqModel{" +
                "classType='" + classType + '\'' +
                '}';
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }
}
