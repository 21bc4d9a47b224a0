/*
 * Request body holding a planId, a list of child ids and a list of child names, each set through
 * its own setter and never read here.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class PlanEndRespReqModel {

    private String planId;
    private List<String> childIdLst;
    private List<String> childNameLst;

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setChildIdLst(List<String> childIdLst) {
        this.childIdLst = childIdLst;
    }

    public void setChildNameLst(List<String> childNameLst) {
        this.childNameLst = childNameLst;
    }
}
