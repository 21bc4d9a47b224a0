/*
 * Holds one class as an id and a nickname, both Strings with plain getters and setters, and
 * toString prints the two in single quotes.
 */
package com.rennomex.yunxiao.db.bean;

public class AllClass {

    /**
     * 班级Id
     */
    private String id;
    /**
     * 班级名
     */
    private String class_nick;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClass_nick() {
        return class_nick;
    }

    public void setClass_nick(String class_nick) {
        this.class_nick = class_nick;
    }

    @Override
    public String toString() {
        return "AllClass{" +
                "id='" + id + '\'' +
                ", class_nick='" + class_nick + '\'' +
                '}';
    }
}
