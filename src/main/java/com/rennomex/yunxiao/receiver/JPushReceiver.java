package com.rennomex.yunxiao.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.activity.MainActivity;
import com.rennomex.yunxiao.db.bean.JPushNotificationBean;
import com.rennomex.yunxiao.utils.StringUtils;

/**
 * Receives the pushes and hands them to the app:
 * <ul>
 * <li>a custom message goes to MainActivity's message receiver (MESSAGE_RECEIVED_ACTION with the
 * message and its extras);</li>
 * <li>a notification asks the home page, the message tab and the discover tab to refresh;</li>
 * <li>an opened notification opens MainActivity on the tab that its extras' notify_type names:
 * "kecheng" the courses, "tasks" the daily tasks, "sign" the sign-in; any other type only opens
 * MainActivity.</li>
 * </ul>
 */
public class JPushReceiver extends BroadcastReceiver {

    private static final String TAG = "JPushReceiver";

    /** Broadcast after a notification: the home page refreshes its messages. */
    public static final String ACTION_REFRESH_FIRST = "com.rennomex.yunxiao.receiver.JPushReceiver";
    /** Broadcast after a notification: the message tab refreshes. */
    public static final String ACTION_REFRESH_TAB_MESSAGE = "com.rennomex.yunxiao.receiver.tabMessage";
    /** Broadcast after a notification: the discover tab's badge refreshes. */
    public static final String ACTION_REFRESH_FOUND = "com.rennomex.yunxiao.receiver.foundMessage";

    public static final String TYPE_KECHENG = "kecheng";
    public static final String TYPE_TASKS = "tasks";
    public static final String TYPE_SIGN = "sign";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        Log.d(TAG, "onReceive " + action + " extras " + extras);
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            Intent msgIntent = new Intent(MainActivity.MESSAGE_RECEIVED_ACTION);
            msgIntent.setPackage(context.getPackageName());
            msgIntent.putExtra(MainActivity.KEY_MESSAGE, intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
            if (!StringUtils.isEmpty(extras)) {
                msgIntent.putExtra(MainActivity.KEY_EXTRAS, extras);
            }
            context.sendBroadcast(msgIntent);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            for (String refresh : new String[]{ACTION_REFRESH_FIRST, ACTION_REFRESH_TAB_MESSAGE, ACTION_REFRESH_FOUND}) {
                context.sendBroadcast(new Intent(refresh).setPackage(context.getPackageName()));
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            Intent main = new Intent(context, MainActivity.class);
            main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            String type = parse(extras).getNotify_type();
            if (TYPE_KECHENG.equals(type)) {
                main.putExtra(Config.KECHENG, "课程");
            } else if (TYPE_TASKS.equals(type)) {
                main.putExtra("tasksJunp", true);
                main.putExtra("currentTasksTabIndex", 2);
            } else if (TYPE_SIGN.equals(type)) {
                main.putExtra("signJunp", true);
                main.putExtra("currentTabIndex", 3);
            }
            context.startActivity(main);
        }
    }

    /** The notification's extras; an empty bean when there are none or they are not JSON. */
    private static JPushNotificationBean parse(String extras) {
        JPushNotificationBean bean = null;
        if (!StringUtils.isEmpty(extras)) {
            try {
                bean = new Gson().fromJson(extras, JPushNotificationBean.class);
            } catch (JsonSyntaxException e) {
                Log.e(TAG, "extras are not JSON: " + extras);
            }
        }
        return bean != null ? bean : new JPushNotificationBean();
    }
}
