/*
 * Creates Retrofit-backed YxApi4Hrb instances on the shared hrb OkHttp client, and unwraps paged
 * responses into Rx streams. Both factory methods rebuild their Retrofit on every call. The base
 * URL is chosen each time from SpfUpdateUtils.isYunXiao, so a switch applies to services created
 * afterwards.
 */
package com.rennomex.yunxiao.Api.net.hrbapi;

import android.util.Log;

import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class YxService4Hrb {

    private static Retrofit retrofityx;
    private static Retrofit retrofityw;

    private static final String API_BASE_URL_YX = Config.API_XPT_BASE_URL_PRO;
    private static final String API_BASE_URL_YW = Config.API_XPT_BASE_URL_PRO;


    /**
     * Retrofit 初始化
     *
     * @return YxApi4Hrb
     */
    public static YxApi4Hrb createYxService4Yx() {
        synchronized (YxService4Hrb.class) {
            // The lock guards the write to the static field. Each call replaces the previous
            // Retrofit, so earlier services keep their old base URL.
            retrofityx = new Retrofit.Builder()
                    .baseUrl(SpfUpdateUtils.isYunXiao(MyApplication.getApplication()) ? Config.API_XPT_BASE_URL_PRO : Config.API_XX_BASE_URL_PRO)
                    .client(OkHttp4HrbUtils.getInstance())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofityx.create(YxApi4Hrb.class);
    }

    /**
     * Retrofit 初始化
     *
     * @return YxApi4Hrb
     */
    public static YxApi4Hrb createYxService4Yw() {
        synchronized (YxService4Hrb.class) {
            // Built exactly like createYxService4Yx, with the same base URL choice and client.
            retrofityw = new Retrofit.Builder()
                    .baseUrl(SpfUpdateUtils.isYunXiao(MyApplication.getApplication()) ? Config.API_XPT_BASE_URL_PRO : Config.API_XX_BASE_URL_PRO)
                    .client(OkHttp4HrbUtils.getInstance())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofityw.create(YxApi4Hrb.class);
    }

    /**
     * The log runs when flatResult is called, but the emission below runs only on subscription.
     * Non-null content is emitted once, then the stream completes; null content completes with no
     * item.
     */
    public static <T> Observable<T> flatResult(PageModel<T> result) {
        Log.d("Yx", "PageModel--"  + result.toString());
        return Observable.create(subscriber -> {
            if (result.getContent() != null) {
                subscriber.onNext(result.getContent());
            }
            subscriber.onCompleted();
        });

    }

}
