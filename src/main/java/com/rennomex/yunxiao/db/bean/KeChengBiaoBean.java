/*
 * Groups a named list of curriculum_details entries with the owning class's id and nick, all held
 * as package-private fields behind plain accessors. The list reference is stored and returned as
 * is, so changes a caller makes to that list show through every later getter call.
 */
package com.rennomex.yunxiao.db.bean;

import java.util.List;

public class KeChengBiaoBean {
    String owner_class_nick;
    /**
     * Starts as null; toString prints the list through each element's own toString, or prints null
     * when it was never set.
     */
    List<curriculum_details > curriculum_details;
    String curriculum_name;
    String owner_class_id;

    @Override
    public String toString() {
        return "KeChengBiaoBean{" +
                "curriculum_details=" + curriculum_details +
                ", owner_class_nick='" + owner_class_nick + '\'' +
                ", curriculum_name='" + curriculum_name + '\'' +
                ", owner_class_id='" + owner_class_id + '\'' +
                '}';
    }

    public List<com.rennomex.yunxiao.db.bean.curriculum_details> getCurriculum_details() {
        return curriculum_details;
    }

    public void setCurriculum_details(List<com.rennomex.yunxiao.db.bean.curriculum_details> curriculum_details) {
        this.curriculum_details = curriculum_details;
    }

    public String getOwner_class_nick() {
        return owner_class_nick;
    }

    public void setOwner_class_nick(String owner_class_nick) {
        this.owner_class_nick = owner_class_nick;
    }

    public String getCurriculum_name() {
        return curriculum_name;
    }

    public void setCurriculum_name(String curriculum_name) {
        this.curriculum_name = curriculum_name;
    }

    public String getOwner_class_id() {

        return owner_class_id;
    }

    public void setOwner_class_id(String owner_class_id) {
        this.owner_class_id = owner_class_id;
    }
}
