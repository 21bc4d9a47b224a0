package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi4Hrb.refreshData.
 */
public class RefreshReqModel {
    private String passWord;

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}
