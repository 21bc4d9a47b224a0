/*
 * Carries four values from the showShouFeiKeCheng answer through getters only. Each field stays 0
 * until something outside this class fills it.
 */
package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi4Hrb.showShouFeiKeCheng.
 */
public class TopicTypeRespModel {
    private int right;
    private int time;
    private int type;
    private double yunCoin;

    public int getRight() {
        return right;
    }

    public int getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public double getYunCoin() {
        return yunCoin;
    }
}
