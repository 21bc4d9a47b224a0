package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi.forget.
 */
public class PasswordForgetChangeReqModel {
}
