package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi4Hrb.getClassList returns.
 */
public class ClassResultModel {
}
