/*
 * Holds seven public strings for one category entry: name, pid, cateId, schoolType, parentingId,
 * schoolId and typeItem. Because the fields are public, callers may bypass the accessors, and
 * parentingId, schoolId and typeItem have only setters.
 */
package com.rennomex.yunxiao.db.bean;

public class JiaoYuBaodian_Head {
    public String par_cat_name;
    public String pid;
    public String cateId;
    public String schoolType;
    public String parentingId;
    public String schoolId;
    public String typeItem;

    @Override
    public String toString() {
        // The debug string shows only par_cat_name, pid, cateId and schoolType; the three
        // setter-only fields never appear in it.
        return "JiaoYuBaodian_Head{" +
                "par_cat_name='" + par_cat_name + '\'' +
                ", pid='" + pid + '\'' +
                ", cateId='" + cateId + '\'' +
                ", schoolType='" + schoolType + '\'' +
                '}';
    }

    public String getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(String schoolType) {
        this.schoolType = schoolType;
    }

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

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setParentingId(String parentingId) {
        this.parentingId = parentingId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setTypeItem(String typeItem) {
        this.typeItem = typeItem;
    }
}
