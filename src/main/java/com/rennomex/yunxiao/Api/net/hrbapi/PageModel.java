package com.rennomex.yunxiao.Api.net.hrbapi;

public class PageModel<T> {
}
