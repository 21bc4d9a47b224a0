/*
 * Lazily builds the one OkHttpClient shared by the API v3 calls. The client carries the header and
 * cache interceptors, timeouts from Config and a disk cache under the app cache dir.
 */
package com.rennomex.yunxiao.Api.net.apiv3;

import com.rennomex.yunxiao.Api.net.AppUtil;
import com.rennomex.yunxiao.Api.net.CacheInterceptor;
import com.rennomex.yunxiao.Config;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * 调用okhttp3
 */

public class OkHttpUtils {

    private static OkHttpClient singleton;

    public static OkHttpClient getInstance() {
        if (singleton == null) {
            synchronized (OkHttpUtils.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from building two clients.
                if (singleton == null) {

                    File httpCacheDirectory = new File(AppUtil.getContext().getCacheDir(), "yx_cache");
                    Cache cache = new Cache(httpCacheDirectory, Config.RESPONSE_CACHE_SIZE);
                    // HeaderInterceptor is added before CacheInterceptor, so request headers are
                    // set before caching rules apply. A second CacheInterceptor also runs as a
                    // network interceptor, on responses that come from the network.
                    singleton = new OkHttpClient.Builder()
                            .addInterceptor(new HeaderInterceptor())
                            .addInterceptor(new CacheInterceptor())//缓存控制
                            .addNetworkInterceptor(new CacheInterceptor())
                            .writeTimeout(Config.HTTP_WRITE_TIMEOUT, TimeUnit.SECONDS)//设置超时
                            .readTimeout(Config.HTTP_CONNECT_TIMEOUT, TimeUnit.SECONDS)//设置读取超时时间
                            .connectTimeout(Config.HTTP_READ_TIMEOUT, TimeUnit.SECONDS)//设置请求超时时间
                            .cache(cache)
                            .build();
                }
            }

        }
        return singleton;
    }


}
