/*
 * Filter for a postXiaoBenList call, built by setters and never read here. Each field left unset
 * stays null, status included.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The request body of YxApi4Hrb.postXiaoBenList.
 */
public class XiaoBenListReqModel {
    private String ep;
    private String lastModifiedDate;
    private String name;
    private String oneId;
    private String pv;
    /**
     * Boxed, so it can stay null when unset, where an int would hold 0.
     */
    private Integer status;
    private String statusMe;
    /**
     * Stored by reference, so the caller's list is shared, not copied.
     */
    private List<String> studentList;
    private String twoId;

    public void setEp(String ep) {
        this.ep = ep;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOneId(String oneId) {
        this.oneId = oneId;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusMe(String statusMe) {
        this.statusMe = statusMe;
    }

    public void setStudentList(List<String> studentList) {
        this.studentList = studentList;
    }

    public void setTwoId(String twoId) {
        this.twoId = twoId;
    }
}
