package com.rennomex.yunxiao.db.beannew;

/**
 * 月度作业分析(YxApi4Hrb.getFenXiHeader)
 */
public class HomeWorkFenXirespModel {
}
