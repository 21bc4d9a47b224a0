/*
 * Wraps a single order number string, exposed through one getter.
 */
package com.rennomex.yunxiao.db.beannew;

public class OrderNoRespModel {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
