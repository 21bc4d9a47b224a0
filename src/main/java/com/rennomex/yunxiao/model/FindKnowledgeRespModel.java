package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi4Hrb.findKnowledge returns.
 */
public class FindKnowledgeRespModel {
}
