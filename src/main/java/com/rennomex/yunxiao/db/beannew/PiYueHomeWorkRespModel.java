package com.rennomex.yunxiao.db.beannew;

/**
 * 批阅作业列表的一项(YxApi4Hrb.postPiYueList)
 */
public class PiYueHomeWorkRespModel {
}
