/*
 * Carries one submitted answer: the answer text, the pkId and quesId identifiers, a boolean
 * result, a time string and an int passTask. The class has only pass-through accessors, so unset
 * fields read as null, false or 0, and nothing is validated here.
 */
package com.rennomex.yunxiao.model;

public class JudgeExerciseReqModel {
    private String answer;
    private String pkId;
    private String quesId;
    private boolean result;
    private String time;
    private int passTask;

    /**
     * Puts passTask in quotes although it is an int, so a value of 3 prints as passTask='3'.
     */
    @Override
    public String toString() {
        return "JudgeExerciseReqModel{" +
                "answer='" + answer + '\'' +
                ", pkId='" + pkId + '\'' +
                ", quesId='" + quesId + '\'' +
                ", result=" + result +
                ", time='" + time + '\'' +
                ", passTask='" + passTask + '\'' +
                '}';
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getQuesId() {
        return quesId;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getPassTask() {
        return passTask;
    }

    public void setPassTask(int passTask) {
        this.passTask = passTask;
    }
}
