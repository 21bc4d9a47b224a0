package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi.fetchSmsCodeRegister and fetchSmsCodeForget.
 */
public class SmscodeFetchReqModel {
}
