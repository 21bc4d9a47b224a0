package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi.login.
 */
public class LoginReqModel {
}
