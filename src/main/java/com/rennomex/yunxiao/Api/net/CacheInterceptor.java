/*
 * Sets the caching behaviour of each call by connectivity, checked once per call through AppUtil's
 * context. Online requests pass unchanged, offline requests are forced to the cache, and each
 * response gets a Cache-Control header that matches the case.
 */
package com.rennomex.yunxiao.Api.net;

import com.rennomex.yunxiao.utils.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 缓存控制：有网时不用缓存，无网时只读缓存（最多四周前的）
 */
public class CacheInterceptor implements Interceptor {

    /** 无网时可用的缓存最长时间，单位秒 */
    private static final int MAX_STALE = 60 * 60 * 24 * 28;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        boolean isNetwork = NetworkUtils.isNetwork(AppUtil.getContext());
        // FORCE_CACHE never goes to the network; if no cached entry can be used, OkHttp answers
        // with a 504 instead.
        if (!isNetwork) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        Response response = chain.proceed(request);
        if (isNetwork) {
            return response.newBuilder()
                    .header("Cache-Control", "public, max-age=0")
                    .removeHeader("Pragma")
                    .build();
        }
        return response.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=" + MAX_STALE)
                .removeHeader("Pragma")
                .build();
    }
}
