/*
 * Wraps a single int point with a getter, setter and toString; it reads 0 until set.
 */
package com.rennomex.yunxiao.model;

public class QianDaoPoint {

    private int point;

    @Override
    public String toString() {
        return "QianDaoPoint{" +
                "point=" + point +
                '}';
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
