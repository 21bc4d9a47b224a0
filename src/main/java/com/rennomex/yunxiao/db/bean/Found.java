/*
 * Module entry with ten private String fields, getters only and no setters or constructor
 * arguments. Values can therefore only be written by code that sets private fields directly, such
 * as reflection. Even number-like fields such as order_num and un_read are text, so callers parse
 * them themselves.
 */
package com.rennomex.yunxiao.db.bean;

public class Found {

    private String moduleId;
    private String moduleName;
    private String icon;
    private String is_std;
    private String order_num;
    private String description;
    private String schoolId;
    private String show_in_home_page;
    private String first_icon;
    private String un_read;

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getIcon() {
        return icon;
    }

    public String getIs_std() {
        return is_std;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getDescription() {
        return description;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getShow_in_home_page() {
        return show_in_home_page;
    }

    public String getFirst_icon() {
        return first_icon;
    }

    public String getUn_read() {
        return un_read;
    }
}
