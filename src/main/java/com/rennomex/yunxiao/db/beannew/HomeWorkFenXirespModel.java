/*
 * Carries three read-only figures, a task count as an int and the submit and correct rates as
 * strings, each returned untouched by its getter.
 */
package com.rennomex.yunxiao.db.beannew;

/**
 * 月度作业分析(YxApi4Hrb.getFenXiHeader)
 */
public class HomeWorkFenXirespModel {

    private int taskCount;
    private String submitRate;
    private String correctRate;

    public int getTaskCount() {
        return taskCount;
    }

    public String getSubmitRate() {
        return submitRate;
    }

    public String getCorrectRate() {
        return correctRate;
    }
}
