/*
 * Tells whether a service with the given class name is among the running services that the
 * ActivityManager reports, by an exact, case-sensitive match on each entry's class name.
 */
package com.rennomex.yunxiao.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 服务工具类
 */
public class ServiceUtils {

    /**
     * 服务是否正在运行
     *
     * @param context
     * @param className 服务的完整类名
     * @return
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE sets no practical cap, so every reported service is checked.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
