/*
 * Describes one class in a newer class response: id, nickname and grade strings, a code and
 * message, and an isChoose selection flag. It is a mutable bean with no checks, so unset values
 * read as null, 0 or false.
 */
package com.rennomex.yunxiao.model;

public class ClassInfoNewRespModel {
    private String classId;
    private String classNick;
    private int code;
    private String grade;
    private String message;
    private boolean isChoose;

    @Override
    public String toString() {
        return "ClassInfoNewRespModel{" +
                "classId='" + classId + '\'' +
                ", classNick='" + classNick + '\'' +
                ", code=" + code +
                ", grade='" + grade + '\'' +
                ", message='" + message + '\'' +
                ", isChoose='" + isChoose + '\'' +
                '}';
    }

    /**
     * The field is isChoose but its accessors are isChoose() and setChoose(), so as a bean
     * property it is named choose; toString still labels it isChoose and quotes it.
     */
    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassNick() {
        return classNick;
    }

    public void setClassNick(String classNick) {
        this.classNick = classNick;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
