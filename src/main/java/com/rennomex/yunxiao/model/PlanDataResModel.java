/*
 * Read-only plan figures: an int count and two double values, each reading 0 when never filled.
 */
package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi4Hrb.getPlanData.
 */
public class PlanDataResModel {
    private int count;
    private double finishRate;
    private double score;

    public int getCount() {
        return count;
    }

    public double getFinishRate() {
        return finishRate;
    }

    public double getScore() {
        return score;
    }
}
