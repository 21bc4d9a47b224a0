/*
 * Holds two int counters, order and myOrder, with accessors and a toString; both read 0 until set,
 * and the class is Serializable so instances can pass through Java serialization.
 */
package com.rennomex.yunxiao.model;

import java.io.Serializable;

public class OnlineWorkNumModel implements Serializable {
    private int order;
    private int myOrder;


    @Override
    public String toString() {
        return "OnlineWorkNumModel{" +
                "order=" + order +
                ", myOrder=" + myOrder +
                '}';
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getMyOrder() {
        return myOrder;
    }

    public void setMyOrder(int myOrder) {
        this.myOrder = myOrder;
    }
}
