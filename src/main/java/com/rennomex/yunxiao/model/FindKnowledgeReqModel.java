package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi4Hrb.findKnowledge.
 */
public class FindKnowledgeReqModel {
}
