package com.rennomex.yunxiao.model;

/**
 * 名师模型类
 */


public class MingShiModel {
}
