/*
 * Describes one group as four package-private strings: its id, name, a teacherIds string and a
 * peoplenum string. Nothing here splits teacherIds or parses peoplenum; both are stored and
 * returned unchanged, and all four start as null.
 */
package com.rennomex.yunxiao.db.bean;

public class OfficeGroupBean {
    String groupId;
    String group_name;
    String teacherIds;
    String peoplenum;

    @Override
    public String toString() {
        // Prints all four fields, each in single quotes, with an unset one shown as null.
        return "OfficeGroupBean{" +
                "groupId='" + groupId + '\'' +
                ", group_name='" + group_name + '\'' +
                ", teacherIds='" + teacherIds + '\'' +
                ", peoplenum='" + peoplenum + '\'' +
                '}';
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getTeacherIds() {
        return teacherIds;
    }

    public void setTeacherIds(String teacherIds) {
        this.teacherIds = teacherIds;
    }

    public String getPeoplenum() {
        return peoplenum;
    }

    public void setPeoplenum(String peoplenum) {
        this.peoplenum = peoplenum;
    }
}
