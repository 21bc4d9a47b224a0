/*
 * Request holder with seven string fields and two Integer fields, set one by one before the object
 * is handed on. There is no validation or defaulting: any field left unset stays null. toString
 * prints all nine fields on one line.
 */
package com.rennomex.yunxiao.model;

public class ZhuanTiKeChengListReqModel {
    private String ep;
    private String lastModifiedDate;
    private String name;
    private String oneId;
    private String pv;
    /**
     * is_free and vip are Integer wrappers rather than int, so null can stand for "not set",
     * distinct from 0. Unboxing a null one into an int throws NullPointerException.
     */
    private Integer is_free;
    private Integer vip;
    private String threeId;
    private String twoId;

    /**
     * Accessor names keep the underscore of the field, getIs_free and setIs_free, rather than
     * camel case.
     */
    public Integer getIs_free() {
        return is_free;
    }

    public void setIs_free(Integer is_free) {
        this.is_free = is_free;
    }

    public Integer getVip() {
        return vip;
    }

    public void setVip(Integer vip) {
        this.vip = vip;
    }

    public String getEp() {
        return ep;
    }

    public void setEp(String ep) {
        this.ep = ep;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOneId() {
        return oneId;
    }

    public void setOneId(String oneId) {
        this.oneId = oneId;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getThreeId() {
        return threeId;
    }

    public void setThreeId(String threeId) {
        this.threeId = threeId;
    }

    public String getTwoId() {
        return twoId;
    }

    public void setTwoId(String twoId) {
        this.twoId = twoId;
    }

    @Override
    public String toString() {
        // is_free and vip are quoted like strings here, so an unset value prints as 'null' and 0
        // prints as '0'.
        return "ZhuanTiKeChengListReqModel{" +
                "ep='" + ep + '\'' +
                ", lastModifiedDate='" + lastModifiedDate + '\'' +
                ", name='" + name + '\'' +
                ", oneId='" + oneId + '\'' +
                ", pv='" + pv + '\'' +
                ", is_free='" + is_free + '\'' +
                ", vip='" + vip + '\'' +
                ", threeId='" + threeId + '\'' +
                ", twoId='" + twoId + '\'' +
                '}';
    }
}
