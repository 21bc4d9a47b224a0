/*
 * Announces incoming chat messages. onNewMsg posts a status bar notification only when
 * hasForegroundActivies reports no screen in front, then always hands the message to the SDK's own
 * notifier. The notification shows the sender and, for text messages, the text, and tapping it
 * opens the app's launch activity. Each message reuses one notification id, so it replaces the
 * previous notification.
 */
package com.rennomex.yunxiao.applib.controller;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMNotifier;
import com.easemob.chat.TextMessageBody;

/**
 * Announces a new chat message: with no screen of the app in front, a notification in the status
 * bar that opens the app; always the sound and vibration that the chat options allow.
 */
public class HXNotifier {

    /**
     * Used both as the notification id and as the PendingIntent request code, so each new message
     * replaces both the earlier notification and its intent.
     */
    private static final int NOTIFY_ID = 0x0341;
    private static final String CHANNEL_ID = "chat";

    /**
     * Holding the application context keeps no activity alive.
     */
    private final Context appContext;

    public HXNotifier(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Synchronized, so messages arriving on several threads post their notifications one at a
     * time.
     */
    public synchronized void onNewMsg(EMMessage message) {
        if (!HXSDKHelper.getInstance().hasForegroundActivies()) {
            sendNotification(message);
        }
        EMNotifier.getInstance(appContext).notifyOnNewMsg();
    }

    private void sendNotification(EMMessage message) {
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a notification manager, nothing is posted; onNewMsg still calls the SDK
        // notifier.
        if (manager == null) {
            return;
        }
        // Non-text bodies, such as images or voice, get empty text.
        String text = message.getBody() instanceof TextMessageBody
                ? ((TextMessageBody) message.getBody()).getMessage() : "";
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every notification; creating a channel that already exists with the same
            // values changes nothing.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Chat",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(appContext, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(appContext);
        }
        int icon = appContext.getApplicationInfo().icon;
        // An app icon id of 0 falls back to the platform's chat icon.
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getFrom())
                .setContentText(text)
                .setTicker(message.getFrom() + ": " + text)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        Intent launch = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        // Without a launch intent, the notification still shows but opens nothing when tapped.
        if (launch != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT
                    | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(PendingIntent.getActivity(appContext, NOTIFY_ID, launch, flags));
        }
        manager.notify(NOTIFY_ID, builder.build());
    }
}
