package com.rennomex.yunxiao.fragment;

/**
 * One tag of the talks (易喜话标签) that YxApi.getChooseStyle returns.
 */
public class ChooseStyleModel {
    private String id;
    private String tag;

    public String getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }
}
