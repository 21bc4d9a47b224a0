/*
 * Write-only holder for a prepayment request. Callers fill detail, pay type, month, total and two
 * id lists through setters, and the class has no getters.
 */
package com.rennomex.yunxiao.db.bean;

import java.util.List;

public class AppPrepayModel {

    private int detail;
    private int payType;
    private int month;
    private int total;
    /**
     * The setter keeps the caller's list itself, so later changes to that list show here.
     */
    private List<String> userIds;
    private List<String> zanyuIds;

    public void setDetail(int detail) {
        this.detail = detail;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public void setZanyuIds(List<String> zanyuIds) {
        this.zanyuIds = zanyuIds;
    }
}
