/*
 * Read-only holder for one knowledge point's state: id, name, count, last date, pk id, rate as a
 * double, status as an int, and a time String. It is Serializable, so an instance can go where
 * Java serialization is used.
 */
package com.rennomex.yunxiao.model;

import java.io.Serializable;

/**
 * The answer of YxApi4Hrb.getKnowDetail.
 */
public class KnowDetailResModel implements Serializable {
    private int count;
    private String knowId;
    private String knowName;
    private String lastDate;
    private String pkId;
    private double rate;
    private int status;
    private String time;

    public int getCount() {
        return count;
    }

    public String getKnowId() {
        return knowId;
    }

    public String getKnowName() {
        return knowName;
    }

    public String getLastDate() {
        return lastDate;
    }

    public String getPkId() {
        return pkId;
    }

    public double getRate() {
        return rate;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
