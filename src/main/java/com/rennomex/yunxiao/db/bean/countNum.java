/*
 * Holds the same name-and-count pairing as count, but in fields named nameNum and countNum, which
 * are public and also reachable through getters and setters.
 */
package com.rennomex.yunxiao.db.bean;

/**
 * 名字和计数 bean
 */

public class countNum {



    public String  nameNum;
    public int countNum;

    @Override
    public String toString() {
        // Prints nameNum first, in quotes, then countNum without quotes because it is an int.
        return "countNum{" +
                "nameNum='" + nameNum + '\'' +
                ", countNum=" + countNum +
                '}';
    }

    public String getNameNum() {
        return nameNum;
    }

    public void setNameNum(String nameNum) {
        this.nameNum = nameNum;
    }

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }
}
