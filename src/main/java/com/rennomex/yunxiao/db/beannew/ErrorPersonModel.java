/*
 * Holds an age, name and sex set by the constructor, with no setters. getAge returns the int as
 * text, so an age of 7 gives "7".
 */
package com.rennomex.yunxiao.db.beannew;

public class ErrorPersonModel {
    private int mAge;
    private String mName;
    private String mSex;
    public ErrorPersonModel(int age, String name, String sex) {
        mAge = age;
        mName = name;
        mSex = sex;
    }

    public String getName() {
        return mName;
    }

    public String getAge() {
        return "" + mAge;
    }

    public String getSex() {
        return mSex;
    }
}
