package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi.getCanLearn.
 */
public class CanLearnRespModel {
    private boolean canPlay;

    public boolean isCanPlay() {
        return canPlay;
    }
}
