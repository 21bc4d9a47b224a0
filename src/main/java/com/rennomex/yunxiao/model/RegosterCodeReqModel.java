/*
 * Wraps a single mobile string with a getter, setter and toString; it stays null until setMobile
 * is called.
 */
package com.rennomex.yunxiao.model;

public class RegosterCodeReqModel {
    private String mobile;


    @Override
    public String toString() {
        return "RegosterCodeReqModel{" +
                "mobile='" + mobile + '\'' +
                '}';
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
