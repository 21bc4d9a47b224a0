/*
 * Holds a single background image string in a mutable bean, with a getter, a setter and a toString
 * that quotes it.
 */
package com.rennomex.yunxiao.model;

public class BackGround {
    private String backImg;

    @Override
    public String toString() {
        return "BackGround{" +
                "backImg='" + backImg + '\'' +
                '}';
    }

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }
}
