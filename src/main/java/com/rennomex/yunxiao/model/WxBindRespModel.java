/*
 * Holds only a nickname string, null until set, with a plain getter, a setter and a toString that
 * prints it.
 */
package com.rennomex.yunxiao.model;

public class WxBindRespModel{

    private String weixinNick;

    public String getWeixinNick() {
        return weixinNick;
    }

    public void setWeixinNick(String weixinNick) {
        this.weixinNick = weixinNick;
    }

    @Override
    public String toString() {
        return "WxBindRespModel{" +
                "weixinNick='" + weixinNick + '\'' +
                '}';
    }
}
