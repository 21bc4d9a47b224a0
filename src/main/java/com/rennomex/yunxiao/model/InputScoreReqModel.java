/*
 * Write-only request holder for recording a score: the current score as a double and the plan id
 * it belongs to.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi4Hrb.inputScore.
 */
public class InputScoreReqModel {
    private double currentScore;
    private String planId;

    public void setCurrentScore(double currentScore) {
        this.currentScore = currentScore;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }
}
