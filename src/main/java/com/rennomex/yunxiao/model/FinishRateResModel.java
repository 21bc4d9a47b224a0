/*
 * Read-only holder for finishing progress: a target count and a passed task count as ints, and a
 * rate as a double, all 0 when unset.
 */
package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi4Hrb.getFinishRate.
 */
public class FinishRateResModel {
    private int mubiao;
    private int passTask;
    private double rate;

    public int getMubiao() {
        return mubiao;
    }

    public int getPassTask() {
        return passTask;
    }

    public double getRate() {
        return rate;
    }
}
