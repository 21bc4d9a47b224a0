package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi4Hrb.postChongZhiJL returns.
 */
public class ChongZhiJL {
    private double amount;
    private String coin;
    private String createdDate;

    public double getAmount() {
        return amount;
    }

    public String getCoin() {
        return coin;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
