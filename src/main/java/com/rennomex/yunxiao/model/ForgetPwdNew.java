package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi4Hrb.forgetNewPwd: the phone, its code and the new password, as in
 * RegosterReqModel.
 */
public class ForgetPwdNew extends RegosterReqModel {
}
