package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi.checkSmsCodeForget and checkSmsCodeRegister.
 */
public class SmscodeCheckReqModel {
}
