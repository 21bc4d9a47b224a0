/*
 * Holds an order reply made of the amount actually paid, a coin count and a paid-source code, with
 * getters, setters and a toString that prints all three.
 */
package com.rennomex.yunxiao.db.beannew;

public class YunOderRespModel {

    /**
     * The paid amount is a double while yuncoin and paidSource are ints, so the amount can carry a
     * fraction and the other two cannot.
     */
    private double actuallyPaid;
    private int yuncoin;
    private int paidSource;

    @Override
    public String toString() {
        return "YunOderRespModel{" +
                "actuallyPaid=" + actuallyPaid +
                ", yuncoin=" + yuncoin +
                ", paidSource=" + paidSource +
                '}';
    }

    public int getPaidSource() {
        return paidSource;
    }

    public void setPaidSource(int paidSource) {
        this.paidSource = paidSource;
    }

    public double getActuallyPaid() {
        return actuallyPaid;
    }

    public void setActuallyPaid(double actuallyPaid) {
        this.actuallyPaid = actuallyPaid;
    }

    public int getYuncoin() {
        return yuncoin;
    }

    public void setYuncoin(int yuncoin) {
        this.yuncoin = yuncoin;
    }

}
