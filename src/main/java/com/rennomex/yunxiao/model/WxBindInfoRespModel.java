/*
 * Holds a bind flag and a nickname with plain accessors; ifBind reads false and weixinNick null
 * until set, and toString prints both.
 */
package com.rennomex.yunxiao.model;

public class WxBindInfoRespModel{

    private boolean ifBind;
    private String weixinNick;

    public boolean isIfBind() {
        return ifBind;
    }

    public void setIfBind(boolean ifBind) {
        this.ifBind = ifBind;
    }

    public String getWeixinNick() {
        return weixinNick;
    }

    public void setWeixinNick(String weixinNick) {
        this.weixinNick = weixinNick;
    }

    @Override
    public String toString() {
        return "WxBindInfoRespModel{" +
                "ifBind=" + ifBind +
                ", weixinNick='" + weixinNick + '\'' +
                '}';
    }
}
