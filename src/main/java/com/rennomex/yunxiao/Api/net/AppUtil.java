/*
 * Holds the application Context for the network layer, such as CacheInterceptor; getContext
 * returns null until init has run.
 */
package com.rennomex.yunxiao.Api.net;

import android.content.Context;

/**
 * 网络层使用的应用Context，由 MyApplication.onCreate 调用 init 设置
 */
public class AppUtil {

    private static Context sContext;

    /**
     * 保存应用Context；传入Activity等时也只保存其ApplicationContext
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
