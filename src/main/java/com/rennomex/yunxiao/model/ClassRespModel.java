package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi4Hrb.getClassList.
 */
public class ClassRespModel {
}
