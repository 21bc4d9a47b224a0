/*
 * Holds one effectiveDate string, null until set, with a package-private field behind public
 * accessors.
 */
package com.rennomex.yunxiao.model;

public class XieyiUpdataResp {
    String effectiveDate;

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }
}
