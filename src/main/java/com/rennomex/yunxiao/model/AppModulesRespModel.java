/*
 * Module entry of a school or of the app, with an id, a name, a school id, two order numbers and
 * an unread count. Unlike most models here it has public fields as well as getters and setters, so
 * callers can change it after parsing, and it is Serializable.
 */
package com.rennomex.yunxiao.model;

import java.io.Serializable;

/**
 * One item of the list that YxApi.getSchoolAppModules and getYxAppModules return.
 */
public class AppModulesRespModel implements Serializable {
    /**
     * first_order_num and orderNum are two separate integers; this class ties neither one to the
     * other.
     */
    public int first_order_num;
    public String moduleId;
    public String moduleName;
    public int orderNum;
    public String schoolId;
    /**
     * An int, so it is 0 until set and never null.
     */
    public int unReadNum;

    public int getFirst_order_num() {
        return first_order_num;
    }

    public void setFirst_order_num(int first_order_num) {
        this.first_order_num = first_order_num;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
}
