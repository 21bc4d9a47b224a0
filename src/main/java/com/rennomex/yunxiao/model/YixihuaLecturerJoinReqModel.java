/*
 * An application for postJoinTeacher with name, summary and tel, set through setters and never
 * read here. Unset fields stay null.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi.postJoinTeacher.
 */
public class YixihuaLecturerJoinReqModel {
    private String name;
    private String summary;
    private String tel;

    public void setName(String name) {
        this.name = name;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
