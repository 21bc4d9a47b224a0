/*
 * Describes one module entry: id, name, icon, several text flags (is_std, is_public, is_visible,
 * show_in_home_page), a text order_num, an int first_order_num, an int unread count, a
 * description, a schoolId and a username. Flags stay as strings, so testing one means comparing
 * text, and the code defines no set of allowed values. The two int fields default to 0 and the
 * rest to null.
 */
package com.rennomex.yunxiao.db.bean;

public class Shouye {
    @Override
    public String toString() {
        // order_num, first_order_num and un_read print without quotes; username is not included.
        return "Shouye{" +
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
                ", un_read=" + un_read +
                '}';
    }

    public String moduleId;
    public String moduleName;
    public String icon;
    public String is_std;
    /**
     * order_num is text while first_order_num is an int; compared as strings, "10" comes before
     * "9", so order_num needs parsing before any numeric ordering.
     */
    public String order_num;
    public String description;
    public String is_public;
    public String schoolId;
    public String show_in_home_page;
    /**
     * Starts at 0, so an entry never given a value ties with one explicitly set to 0.
     */
    public int first_order_num;
    /**
     * Stays at 0 until setUn_read is called or the public field is written.
     */
    public int un_read;

    /**
     * is_visible and username are declared apart from the other fields but have ordinary accessors
     * like them.
     */
    public String is_visible;
    public String username;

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

    public String getShow_in_home_page() {
        return show_in_home_page;
    }

    public void setShow_in_home_page(String show_in_home_page) {
        this.show_in_home_page = show_in_home_page;
    }

    public int getFirst_order_num() {
        return first_order_num;
    }

    public void setFirst_order_num(int first_order_num) {
        this.first_order_num = first_order_num;
    }

    public int getUn_read() {
        return un_read;
    }

    public void setUn_read(int un_read) {
        this.un_read = un_read;
    }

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
