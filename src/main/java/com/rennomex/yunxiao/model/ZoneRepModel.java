/*
 * Profile-style data holder that implements Serializable. It holds a background and face image
 * string, four int counters, a level string, points, a status flag, a username, an int yxCircle,
 * and two lists: TagRepModel labels and school entries. It has no logic beyond accessors and a
 * one-line toString that includes both lists.
 */
package com.rennomex.yunxiao.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of a filled instance also writes both lists, so it fails with
 * NotSerializableException unless TagRepModel, Schools and the List implementations used are
 * Serializable. No serialVersionUID is declared, so the runtime derives one from the class shape.
 */
public class ZoneRepModel implements Serializable {

    private String background;
    /**
     * The four counters are primitive ints and read 0 until set, so "never set" and "zero" look
     * the same.
     */
    private int countOfAnswer;
    private int countOfFollowFrom;
    private int countOfFollowTo;
    private int countOfQuestion;
    private String lv;
    private int points;
    /**
     * Read through isStatus because of the boolean getter naming; starts out false.
     */
    private boolean status;
    private String username;
    private int yxCircle;
    private String faceIamge;
    /**
     * Both lists are stored and returned by reference without copying, and stay null until their
     * setter runs.
     */
    private List<TagRepModel> label;
    //学校信息
    private List<Schools> schools;

    public List<Schools> getSchools() {
        return schools;
    }

    public void setSchools(List<Schools> schools) {
        this.schools = schools;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getCountOfAnswer() {
        return countOfAnswer;
    }

    public void setCountOfAnswer(int countOfAnswer) {
        this.countOfAnswer = countOfAnswer;
    }

    public int getCountOfFollowFrom() {
        return countOfFollowFrom;
    }

    public void setCountOfFollowFrom(int countOfFollowFrom) {
        this.countOfFollowFrom = countOfFollowFrom;
    }

    public int getCountOfFollowTo() {
        return countOfFollowTo;
    }

    public void setCountOfFollowTo(int countOfFollowTo) {
        this.countOfFollowTo = countOfFollowTo;
    }

    public int getCountOfQuestion() {
        return countOfQuestion;
    }

    public void setCountOfQuestion(int countOfQuestion) {
        this.countOfQuestion = countOfQuestion;
    }

    public String getLv() {
        return lv;
    }

    public void setLv(String lv) {
        this.lv = lv;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getYxCircle() {
        return yxCircle;
    }

    public void setYxCircle(int yxCircle) {
        this.yxCircle = yxCircle;
    }

    public String getFaceIamge() {
        return faceIamge;
    }

    public void setFaceIamge(String faceIamge) {
        this.faceIamge = faceIamge;
    }

    public List<TagRepModel> getLabel() {
        return label;
    }

    public void setLabel(List<TagRepModel> label) {
        this.label = label;
    }

    @Override
    public String toString() {
        // Prints both lists through their own toString, so the element classes decide how labels
        // and schools appear.
        return "ZoneRepModel{" +
                "background='" + background + '\'' +
                ", countOfAnswer=" + countOfAnswer +
                ", countOfFollowFrom=" + countOfFollowFrom +
                ", countOfFollowTo=" + countOfFollowTo +
                ", countOfQuestion=" + countOfQuestion +
                ", lv='" + lv + '\'' +
                ", points=" + points +
                ", status=" + status +
                ", username='" + username + '\'' +
                ", yxCircle=" + yxCircle +
                ", faceIamge='" + faceIamge + '\'' +
                ", label=" + label +
                ", schools=" + schools +
                '}';
    }

}
