package com.rennomex.yunxiao.db.beannew;

/**
 * 帮助与反馈的请求体(YxApi4Hrb.postHelp, basic/tickling)
 */
public class HelpReqModel {
}
