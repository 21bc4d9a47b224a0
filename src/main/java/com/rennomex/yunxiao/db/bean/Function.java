/*
 * Describes one app module entry with thirteen public fields, plus getters, setters and a
 * toString. Flags such as is_std, is_public, is_visible and show_in_home_page are Strings, while
 * first_order_num and un_read are ints. order_num is a String, so ordering by it compares text
 * unless it is parsed, whereas first_order_num compares as a number. No sorting or filtering
 * happens here.
 */
package com.rennomex.yunxiao.db.bean;

/**
 * 功能实体类
 */
public class Function {

    /**
     * 功能Id
     */
    public String moduleId;
    /**
     * 功能名称
     */
    public String moduleName;
    /**
     * 功能图标
     */
    public String icon;
    /**
     * 是否是标准功能
     */
    public String is_std;
    /**
     * 排序
     */
    public String order_num;
    /**
     * 功能描述
     */
    public String description;
    /**
     * 是否公有
     */
    public String is_public;
    /**
     * 是否显示
     */
    public String is_visible;
    /**
     * 学校Id
     */
    public String schoolId;
    /**
     * 是否显示在首页
     */
    public String show_in_home_page;
    /**
     * 一级排序
     */
    public int first_order_num;
    /**
     * 一级图标
     */
    public String first_icon;
    /**
     * 未读数目
     */
    public int un_read;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIs_std() {
        return is_std;
    }

    public void setIs_std(String is_std) {
        this.is_std = is_std;
    }

    /**
     * As text, "10" sorts before "9", so order_num must be parsed before comparing if numeric
     * order is wanted.
     */
    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    /**
     * show_in_home_page is text, and no fixed set of values is checked here.
     */
    public String getShow_in_home_page() {
        return show_in_home_page;
    }

    public void setShow_in_home_page(String show_in_home_page) {
        this.show_in_home_page = show_in_home_page;
    }

    /**
     * first_order_num defaults to 0, so unset entries tie with any entry stored as 0.
     */
    public int getFirst_order_num() {
        return first_order_num;
    }

    public void setFirst_order_num(int first_order_num) {
        this.first_order_num = first_order_num;
    }

    public String getFirst_icon() {
        return first_icon;
    }

    public void setFirst_icon(String first_icon) {
        this.first_icon = first_icon;
    }

    /**
     * un_read is an int counter defaulting to 0, and the setter accepts any int, including
     * negatives.
     */
    public int getUn_read() {
        return un_read;
    }

    public void setUn_read(int un_read) {
        this.un_read = un_read;
    }

    /**
     * The is_public and is_visible accessors come last but work like the rest.
     */
    public String getIs_public() {
        return is_public;
    }

    public void setIs_public(String is_public) {
        this.is_public = is_public;
    }

    public String getIs_visible() {
        return is_visible;
    }

    public void setIs_visible(String is_visible) {
        this.is_visible = is_visible;
    }

    @Override
    public String toString() {
        // Prints all thirteen fields in declaration order.
        return "Function{" +
                "moduleId='" + moduleId + '\'' +
                ", moduleName='" + moduleName + '\'' +
                ", icon='" + icon + '\'' +
                ", is_std='" + is_std + '\'' +
                ", order_num=" + order_num +
                ", description='" + description + '\'' +
                ", is_public='" + is_public + '\'' +
                ", is_visible='" + is_visible + '\'' +
                ", schoolId='" + schoolId + '\'' +
                ", show_in_home_page='" + show_in_home_page + '\'' +
                ", first_order_num=" + first_order_num +
                ", first_icon='" + first_icon + '\'' +
                ", un_read=" + un_read +
                '}';
    }
}
