/*
 * Holds three strings for a teacher, a school id, a name and remarks, with a getter and setter per
 * field; all start null.
 */
package com.rennomex.yunxiao.model;

public class TeacherInfoModel {
    private String schoolId, teachername, remarks;

    /**
     * Prints remarks first rather than following declaration order.
     */
    @Override
    public String toString() {
        return "TeacherInfoModel{" +
                "remarks='" + remarks + '\'' +
                ", schoolId='" + schoolId + '\'' +
                ", teachername='" + teachername + '\'' +
                '}';
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }
}
