package com.rennomex.yunxiao.db.beannew;

/**
 * 停止智能测验的应答(YxApi4Hrb.postStopPlan)
 */
public class MessageRespMolerlss {
}
