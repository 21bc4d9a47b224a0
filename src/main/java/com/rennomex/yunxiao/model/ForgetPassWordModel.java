package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi4Hrb.forgetPassWord.
 */
public class ForgetPassWordModel {
}
