/*
 * Read-only holder for a prepay answer: seven strings, each with a getter and none with a setter.
 * Each holds only what was filled in from outside and is null otherwise. The timestamp is kept as
 * a string too, not as a number.
 */
package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi.getPrepayId4WX; The answer of YxApi4Hrb.postAppWxPrepay and postYunBiWxBuy.
 */
public class WxPrepayRespModel {
    private String appid;
    private String attach;
    private String noncestr;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getAttach() {
        return attach;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
