/*
 * Request body of group name, description, group id and a teacher_id list, all set through setters
 * and never read back here. An unset list stays null rather than empty.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class EditeGroupRepModel {

    private String groupName;
    private String groupDesc;
    private String groupId;
    private List<String> teacher_id;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setTeacher_id(List<String> teacher_id) {
        this.teacher_id = teacher_id;
    }
}
