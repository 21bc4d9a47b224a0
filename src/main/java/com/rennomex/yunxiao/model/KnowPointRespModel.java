package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi4Hrb.getKnowPoint returns.
 */
public class KnowPointRespModel {
}
