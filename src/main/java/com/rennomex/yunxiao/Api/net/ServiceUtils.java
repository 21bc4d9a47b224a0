/*
 * Reads the HTTP status out of a failed Retrofit call, so callers can branch on 400, 401, 422 or
 * 500.
 */
package com.rennomex.yunxiao.Api.net;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 从请求异常中取HTTP状态码
 */
public class ServiceUtils {

    /**
     * HttpException 的状态码，其他异常为0
     */
    public static int getStatusCode(Throwable e) {
        // Only an HttpException carries a status. Timeouts or parse errors give 0, which matches
        // none of the checks below, and a 404 matches none either.
        if (e instanceof HttpException) {
            return ((HttpException) e).code();
        }
        return 0;
    }

    /** 未登录或登录已失效 */
    public static boolean isHttp401Error(Throwable e) {
        return getStatusCode(e) == 401;
    }

    /** 请求参数校验失败 */
    public static boolean isHttp422Error(Throwable e) {
        return getStatusCode(e) == 422;
    }

    /** 服务器错误 */
    public static boolean isHttp500Error(Throwable e) {
        return getStatusCode(e) == 500;
    }

    /** 请求错误 */
    public static boolean isHttp400Error(Throwable e) {
        return getStatusCode(e) == 400;
    }
}
