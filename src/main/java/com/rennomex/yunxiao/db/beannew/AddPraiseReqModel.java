/*
 * msgId is fixed at construction and has no getter or setter afterwards.
 */
package com.rennomex.yunxiao.db.beannew;

/**
 * 班级圈点赞的请求体(YxApi4Hrb.postPraise4ClassMoments)
 */
public class AddPraiseReqModel {

    private String msgId;

    public AddPraiseReqModel(String msgId) {
        this.msgId = msgId;
    }
}
