package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi.bindWX.
 */
public class WxBindModel {
}
