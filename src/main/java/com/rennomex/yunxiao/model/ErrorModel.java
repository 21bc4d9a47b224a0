package com.rennomex.yunxiao.model;

/**
 * The error body of an api3 call, as ApiException reads it: msg is the text for the user.
 */
public class ErrorModel {
    private String msg;
    private String event;

    @Override
    public String toString() {
        return "ErrorModel{" +
                "msg='" + msg + '\'' +
                ", event='" + event + '\'' +
                '}';
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
