/*
 * Read-only school link: school name, school id and a uuid string, each exposed by a getter.
 */
package com.rennomex.yunxiao.db.beannew;

public class TeacherGuanLianModel {

    private String schoolname;
    private String schoolId;
    private String uuid;

    public String getSchoolname() {
        return schoolname;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getUuid() {
        return uuid;
    }
}
