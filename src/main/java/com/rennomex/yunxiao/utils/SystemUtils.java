/*
 * Finds the class name of the activity on top of the most recent task, and falls back to the given
 * activity's own class when the system returns no task or no top activity.
 */
package com.rennomex.yunxiao.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 系统工具类
 */
public class SystemUtils {

    /**
     * 当前任务栈顶Activity的类名，登录后据此回到原页面。取不到任务信息时为传入Activity的类名。
     *
     * @param activity
     * @return
     */
    public static String getTopActivity(Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) {
            return tasks.get(0).topActivity.getClassName();
        }
        return activity.getClass().getName();
    }
}
