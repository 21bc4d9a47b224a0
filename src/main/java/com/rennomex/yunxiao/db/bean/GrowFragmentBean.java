/*
 * Four private String fields with getters only; createDate is kept as text, so any date formatting
 * is left to the caller.
 */
package com.rennomex.yunxiao.db.bean;

public class GrowFragmentBean {

    private String type;
    private String senderNick;
    private String growthDesc;
    private String createDate;

    public String getType() {
        return type;
    }

    public String getSenderNick() {
        return senderNick;
    }

    public String getGrowthDesc() {
        return growthDesc;
    }

    public String getCreateDate() {
        return createDate;
    }
}
