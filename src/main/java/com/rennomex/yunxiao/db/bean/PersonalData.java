/*
 * Wraps two lists, one of countNum and one of count elements, behind plain accessors that store
 * and return the list references unchanged; both start as null.
 */
package com.rennomex.yunxiao.db.bean;

import java.util.List;

public class PersonalData {
    List<countNum> countNum;
    List<count> count;

    @Override
    public String toString() {
        return "PersonalData{" +
                "count=" + count +
                ", countNum=" + countNum +
                '}';
    }

    public List<countNum> getCountNum() {
        return countNum;
    }

    public void setCountNum(List<countNum> countNum) {
        this.countNum = countNum;
    }

    public List<count> getCount() {
        return count;
    }

    public void setCount(List<count> count) {
        this.count = count;
    }


}
