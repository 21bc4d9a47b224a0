package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi4Hrb.getIntelligentTest and changeTest.
 */
public class IntelligentTestRespModel {
}
