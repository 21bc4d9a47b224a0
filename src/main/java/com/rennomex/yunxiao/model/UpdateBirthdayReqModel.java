package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi.updateBirthday.
 */
public class UpdateBirthdayReqModel {
}
