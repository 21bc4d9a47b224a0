/*
 * Holds a name paired with an int count, with public fields plus getters and setters, and a
 * toString that prints both.
 */
package com.rennomex.yunxiao.db.bean;

/**
 * 名字和计数 bean
 */

public class count {


    public int count;
    public String name;


    @Override
    public String toString() {
        // The name is wrapped in single quotes, so a null name prints as 'null'.
        return "count{" +
                "count=" + count +
                ", name='" + name + '\'' +
                '}';
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
