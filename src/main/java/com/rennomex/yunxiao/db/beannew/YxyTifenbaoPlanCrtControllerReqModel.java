package com.rennomex.yunxiao.db.beannew;

/**
 * 创建提分宝计划的请求体(YxApi4Hrb.postCreatetifenbao)
 */
public class YxyTifenbaoPlanCrtControllerReqModel {
}
