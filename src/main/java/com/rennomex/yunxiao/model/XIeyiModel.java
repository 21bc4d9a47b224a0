/*
 * Wraps one package-private int, protocol_type, which reads 0 until set.
 */
package com.rennomex.yunxiao.model;

public class XIeyiModel {

    int protocol_type;

    public int getProtocol_type() {
        return protocol_type;
    }

    public void setProtocol_type(int protocol_type) {
        this.protocol_type = protocol_type;
    }
}
