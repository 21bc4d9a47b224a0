/*
 * Carries a single long yunCoin amount with a getter, a setter and a toString that prints it.
 */
package com.rennomex.yunxiao.db.beannew;

public class YuBiYuERespModel {

    private long yunCoin;

    @Override
    public String toString() {
        return "YuBiYuERespModel{" +
                "yunCoin=" + yunCoin +
                '}';
    }

    public long getYunCoin() {
        return yunCoin;
    }

    public void setYunCoin(long yunCoin) {
        this.yunCoin = yunCoin;
    }
}
