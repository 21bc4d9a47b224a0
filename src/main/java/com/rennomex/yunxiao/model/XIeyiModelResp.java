/*
 * Wraps one package-private protocol string, null until set, with plain accessors.
 */
package com.rennomex.yunxiao.model;

public class XIeyiModelResp {
String  protocol;

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }


}
