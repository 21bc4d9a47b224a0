/*
 * Carries a lesson id and an int terminal value with plain accessors; terminal reads 0 and
 * lessonId null until set.
 */
package com.rennomex.yunxiao.model;

public class TopicOrderVReqModel {

    @Override
    public String toString() {
        return "TopicOrderVReqModel{" +
                "lessonId='" + lessonId + '\'' +
                "terminal='" + terminal + '\'' +
                '}';
    }

    private int terminal;
    public int getTerminal() {
        return terminal;
    }

    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    /**
     * Declared after its accessors; where a field sits in the class does not affect behaviour.
     */
    private String lessonId;

}
