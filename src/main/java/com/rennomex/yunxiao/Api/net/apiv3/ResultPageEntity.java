package com.rennomex.yunxiao.Api.net.apiv3;

public class ResultPageEntity<T> {
}
