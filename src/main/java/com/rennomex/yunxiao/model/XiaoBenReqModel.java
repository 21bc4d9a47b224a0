/*
 * Carries a single daleiId string, null until set, with plain accessors and a toString that prints
 * it.
 */
package com.rennomex.yunxiao.model;

public class XiaoBenReqModel {

    private String daleiId;

    public String getDaleiId() {
        return daleiId;
    }

    public void setDaleiId(String daleiId) {
        this.daleiId = daleiId;
    }

    @Override
    public String toString() {
        return "XiaoBenReqModel{" +
                "daleiId='" + daleiId + '\'' +
                '}';
    }
}
