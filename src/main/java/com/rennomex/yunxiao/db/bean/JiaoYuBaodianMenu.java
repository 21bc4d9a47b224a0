/*
 * Pairs a category name with its cateId as two public strings, readable either directly or through
 * the accessors, which copy no data and do no checks.
 */
package com.rennomex.yunxiao.db.bean;

public class JiaoYuBaodianMenu {
    @Override
    public String toString() {
        return "JiaoYuBaodian_Head{" +
                "par_cat_name='" + par_cat_name + '\'' +
                ", cateId='" + cateId + '\'' +
                '}';
    }

    public String par_cat_name;
    public String cateId;

    public String getPar_cat_name() {
        return par_cat_name;
    }

    public void setPar_cat_name(String par_cat_name) {
        this.par_cat_name = par_cat_name;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }
}
