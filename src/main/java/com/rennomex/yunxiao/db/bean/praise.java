/*
 * Records one like entry: an id, a long creation date, a like flag, and the user's id and
 * nickname. All are public fields with matching accessors and a toString.
 */
package com.rennomex.yunxiao.db.bean;

/**
 * 点赞详情 bean
 */
public class praise {

    public String praiseId;
    public long create_date;
    public boolean is_praise;
    public String user_id;

    public String getPraiseId() {
        return praiseId;
    }

    public void setPraiseId(String praiseId) {
        this.praiseId = praiseId;
    }

    /**
     * Declared between the accessors, but it is an ordinary public field like the others.
     */
    public String user_nick;

    public long getCreate_date() {
        return create_date;
    }

    public void setCreate_date(long create_date) {
        this.create_date = create_date;
    }

    /**
     * This boolean getter adds the is prefix in front of the field name, which gives isIs_praise.
     */
    public boolean isIs_praise() {
        return is_praise;
    }

    public void setIs_praise(boolean is_praise) {
        this.is_praise = is_praise;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    @Override
    public String toString() {
        // The label reads Praise with a capital P, unlike the class name.
        return "Praise{" +
                "praiseId='" + praiseId + '\'' +
                ", create_date=" + create_date +
                ", is_praise=" + is_praise +
                ", user_id='" + user_id + '\'' +
                ", user_nick='" + user_nick + '\'' +
                '}';
    }
}
