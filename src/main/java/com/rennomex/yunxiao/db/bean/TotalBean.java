/*
 * Pairs a title string with a list of statics elements; both fields are public, start as null, and
 * the accessors store and return them unchanged.
 */
package com.rennomex.yunxiao.db.bean;

import java.util.List;

public class TotalBean {
    public String title;
    public List<statics> statics;

    @Override
    public String toString() {
        return "TotalBean{" +
                "title='" + title + '\'' +
                ", statics=" + statics +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<com.rennomex.yunxiao.db.bean.statics> getStatics() {
        return statics;
    }

    public void setStatics(List<com.rennomex.yunxiao.db.bean.statics> statics) {
        this.statics = statics;
    }
}
