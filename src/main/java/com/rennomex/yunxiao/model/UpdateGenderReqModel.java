package com.rennomex.yunxiao.model;

/**
 * 修改性别
 */

public class UpdateGenderReqModel {

}
