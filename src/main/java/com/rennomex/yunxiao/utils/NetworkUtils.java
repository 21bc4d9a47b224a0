package com.rennomex.yunxiao.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public class NetworkUtils {

    /** 无网络 */
    public static final int NETTYPE_NONE = 0;
    /** WIFI，与 ConnectivityManager.TYPE_WIFI 相同 */
    public static final int NETTYPE_WIFI = 1;
    /** 移动网络 */
    public static final int NETTYPE_MOBILE = 2;

    /**
     * 是否有可用的网络连接
     *
     * @param context
     * @return
     */
    public static boolean isNetwork(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 同 isNetwork
     */
    public static boolean isConnected(Context context) {
        return isNetwork(context);
    }

    /**
     * 当前网络类型
     *
     * @param context
     * @return NETTYPE_NONE、NETTYPE_WIFI 或 NETTYPE_MOBILE（其他连接也算移动网络）
     */
    public static int getAPNType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NETTYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETTYPE_WIFI;
        }
        return NETTYPE_MOBILE;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
