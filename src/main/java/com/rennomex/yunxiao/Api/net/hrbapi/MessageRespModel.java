package com.rennomex.yunxiao.Api.net.hrbapi;

/**
 * The message answer of the hrb api, also its error body: code is the status that
 * ApiException4Hrb sets from the HTTP response (401, 422, 5xx...) or its own 504 and 611.
 */
public class MessageRespModel extends BasicRespModel {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
