/*
 * Wraps one content string, bookcontent, with a pass-through getter and setter; the getter returns
 * null until a value is set.
 */
package com.rennomex.yunxiao.model;

public class KnowsContentRespModel {
    private String bookcontent;

    @Override
    public String toString() {
        return "KnowsContentRespModel{" +
                "bookcontent='" + bookcontent + '\'' +
                '}';
    }

    public String getBookcontent() {
        return bookcontent;
    }

    public void setBookcontent(String bookcontent) {
        this.bookcontent = bookcontent;
    }
}
