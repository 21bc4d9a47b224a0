package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi4Hrb.getRegister returns.
 */
public class RegisterResultModel {
    private String bookId;
    private String name;

    public String getBookId() {
        return bookId;
    }

    public String getName() {
        return name;
    }
}
