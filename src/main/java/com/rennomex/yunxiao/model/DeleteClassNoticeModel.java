/*
 * Write-only request naming the messages to delete through a list of their ids.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The request body of YxApi4Hrb.delClassNoticeDetails4Parent.
 */
public class DeleteClassNoticeModel {
    private List<String> msgIdList;

    public void setMsgIdList(List<String> msgIdList) {
        this.msgIdList = msgIdList;
    }
}
