/*
 * Serializable group entry with name, id, description, a member-count string and a member list.
 * UserListBean also implements Serializable, which serializing the outer object requires because
 * the list's elements are written too.
 */
package com.rennomex.yunxiao.db.beannew;

import java.io.Serializable;
import java.util.List;

public class GroupManagementRespModel implements Serializable {

    private List<UserListBean> userList;
    private String groupName;
    private String groupId;
    /**
     * The field and getter keep the spelling "gruop", so lookups by name must match it.
     */
    private String gruopDesc;
    /**
     * This is a string held apart from userList, and nothing here keeps it equal to the list's
     * size.
     */
    private String groupPeopleNum;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGruopDesc() {
        return gruopDesc;
    }

    public String getGroupPeopleNum() {
        return groupPeopleNum;
    }

    public static class UserListBean implements Serializable {

        private String userId;
        private String userNick;

        public String getUserId() {
            return userId;
        }

        public String getUserNick() {
            return userNick;
        }
    }
}
