/*
 * Carries one answer to an online task question: task, student and question ids, the typed text, a
 * second answer string, an int duration that reads 0 until set, and lists of image and audio
 * references. Most fields are public and also have getter/setter pairs, so callers may use either
 * route. yuduUrl is the one private field and can be reached only through its accessors.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

public class OnlineWorkAnswerModel {
    public String taskId;
    public String studnetId;
    private String yuduUrl;
    public String answerText;
    public String answerOfMy;
    public int duration;
    public String quesId;
    public List<String> images;
    public List<String> audioAnswers;

    /**
     * Lists print through their own toString but wrapped in quotes, e.g. images='[a.jpg, b.jpg]';
     * a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "OnlineWorkAnswerModel{" +
                "taskId='" + taskId + '\'' +
                ", studnetId='" + studnetId + '\'' +
                ", yuduUrl='" + yuduUrl + '\'' +
                ", answerText='" + answerText + '\'' +
                ", answerOfMy='" + answerOfMy + '\'' +
                ", duration=" + duration +
                ", quesId='" + quesId + '\'' +
                ", images='" + images + '\'' +
                ", audioAnswers='" + audioAnswers + '\'' +
                '}';
    }

    public List<String> getAudioAnswers() {
        return audioAnswers;
    }

    /**
     * Both list setters store the caller's list reference as is, so later changes to that list
     * show up here.
     */
    public void setAudioAnswers(List<String> audioAnswers) {
        this.audioAnswers = audioAnswers;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getYuduUrl() {
        return yuduUrl;
    }

    public void setYuduUrl(String yuduUrl) {
        this.yuduUrl = yuduUrl;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getStudnetId() {
        return studnetId;
    }

    public void setStudnetId(String studnetId) {
        this.studnetId = studnetId;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public String getAnswerOfMy() {
        return answerOfMy;
    }

    public void setAnswerOfMy(String answerOfMy) {
        this.answerOfMy = answerOfMy;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getQuesId() {
        return quesId;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }
}
