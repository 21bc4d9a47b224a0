package com.rennomex.yunxiao.model;

/**
 * The answer of YxApi4Hrb.uploadVideo.
 */
public class UploadVideoModel {
}
