/*
 * Request body carrying one planId, set through its only setter.
 */
package com.rennomex.yunxiao.db.beannew;

public class PlanXiangqingReqModel {

    private String planId;

    public void setPlanId(String planId) {
        this.planId = planId;
    }
}
