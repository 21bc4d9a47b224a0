package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi4Hrb.findQues.
 */
public class FindQuesReqModel {
}
