package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi4Hrb.addUseSub and addVideoCount.
 */
public class VideoCountResModel {
}
