package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi.login.
 */
public class LoginRespModel {
}
