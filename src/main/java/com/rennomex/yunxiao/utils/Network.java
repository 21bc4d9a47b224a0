package com.rennomex.yunxiao.utils;

import android.content.Context;

/**
 * 网络状态，同 NetworkUtils
 */
public class Network {

    public static boolean isNetwork(Context context) {
        return NetworkUtils.isNetwork(context);
    }

    /**
     * @return 0 无网络，1 WIFI，2 移动网络
     */
    public static int getAPNType(Context context) {
        return NetworkUtils.getAPNType(context);
    }
}
