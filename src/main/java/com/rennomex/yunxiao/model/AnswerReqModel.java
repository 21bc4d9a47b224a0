package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi.postAddAnswer.
 */
public class AnswerReqModel {
}
