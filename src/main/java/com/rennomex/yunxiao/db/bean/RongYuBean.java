/*
 * Read-only item with an id, an icon string and a title, all null until filled.
 */
package com.rennomex.yunxiao.db.bean;

public class RongYuBean {

    private String id;
    private String icon;
    private String title;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
