/*
 * Wraps one int speakerNum, 0 until set, with accessors and a toString.
 */
package com.rennomex.yunxiao.model;

public class SpearkerTeacherModel {
    private int speakerNum;

    public int getSpeakerNum() {
        return speakerNum;
    }

    public void setSpeakerNum(int speakerNum) {
        this.speakerNum = speakerNum;
    }

    /**
     * The int prints inside quotes, e.g. speakerNum='3'.
     */
    @Override
    public String toString() {
        return "SpearkerTeacherModel{" +
                "speakerNum='" + speakerNum + '\'' +
                '}';
    }
}
