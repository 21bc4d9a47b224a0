/*
 * Write-only payment request: an int pay type, an order number string and a double total.
 */
package com.rennomex.yunxiao.db.beannew;

public class YunBiReqModel {

    private int payType;
    private String orderNo;
    private double total;

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
