/*
 * Read-only pair of a title and a content string, both null until filled.
 */
package com.rennomex.yunxiao.db.bean;

public class question {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
