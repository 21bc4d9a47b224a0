/*
 * Feedback text with the sender's mobile and usernick, each set separately. Nothing in the class
 * reads them back, and unset ones stay null.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi.postYixihuaFbSend.
 */
public class YixihuaFbSendReqModel {
    private String content;
    private String mobile;
    private String usernick;

    public void setContent(String content) {
        this.content = content;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }
}
