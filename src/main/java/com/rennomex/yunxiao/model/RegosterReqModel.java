/*
 * Write-only request with code, mobile and pwd Strings; each setter only stores its value, with no
 * check for null or format.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi4Hrb.postAppNewRegoster.
 */
public class RegosterReqModel {
    private String code;
    private String mobile;
    private String pwd;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
