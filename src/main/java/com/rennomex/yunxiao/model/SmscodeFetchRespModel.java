package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi.fetchSmsCodeRegister.
 */
public class SmscodeFetchRespModel {
}
