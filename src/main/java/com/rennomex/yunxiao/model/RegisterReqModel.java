package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi.register.
 */
public class RegisterReqModel {
}
