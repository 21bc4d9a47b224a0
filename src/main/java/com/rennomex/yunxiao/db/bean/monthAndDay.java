/*
 * Pairs a title with a list of name objects; the accessors pass the list reference in and out
 * without copying it.
 */
package com.rennomex.yunxiao.db.bean;

import java.util.List;

/**
 * 日期标题及名称列表 bean
 *
 */

public class monthAndDay {

    public String title;
    public List<name> name;


    @Override
    public String toString() {
        // The list prints through its own toString, which calls each element's toString.
        return "monthAndDay{" +
                "title='" + title + '\'' +
                ", name=" + name +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<name> getName() {
        return name;
    }

    public void setName(List<name> name) {
        this.name = name;
    }
}
