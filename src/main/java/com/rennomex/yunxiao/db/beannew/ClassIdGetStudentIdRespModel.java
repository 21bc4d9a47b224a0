/*
 * Holds two id lists, one for teachers and one for guardians. AddClassNoticeReqModel sends a list
 * of these objects.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class ClassIdGetStudentIdRespModel {

    private List<String> teacherIds;
    private List<String> guardianIds;

    public List<String> getTeacherIds() {
        return teacherIds;
    }

    public List<String> getGuardianIds() {
        return guardianIds;
    }
}
