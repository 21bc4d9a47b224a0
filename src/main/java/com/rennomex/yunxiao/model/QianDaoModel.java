/*
 * Holds three ints, point, signInPoint and status, with accessors and a toString; all three read 0
 * when never set, so an unset value looks the same as a real 0.
 */
package com.rennomex.yunxiao.model;

public class QianDaoModel {

    private int point;
    private int signInPoint;
    private int status;

    @Override
    public String toString() {
        return "QianDaoModel{" +
                "point=" + point +
                ", signInPoint=" + signInPoint +
                ", status=" + status +
                '}';
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getSignInPoint() {
        return signInPoint;
    }

    public void setSignInPoint(int signInPoint) {
        this.signInPoint = signInPoint;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
