/*
 * Downloads an APK from the URL in the start intent into the app's external files directory on a
 * background thread, showing percent progress in one notification. When it finishes, the
 * notification becomes a tap-to-install action and the installer is launched. The builder and
 * manager fields are shared between the worker thread and the callbacks posted through handler,
 * and each start rebuilds them. Success and failure both post back to the main thread and stop the
 * service for that start id.
 */
package com.rennomex.yunxiao.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本：把 Key_Down_Url 的安装包下载为 Key_App_Name.apk，通知栏显示进度，下完后打开安装
 * （点通知也可安装）。调用方已存 SpfUpdateUtils.putIsOpen(true)，新版本首次启动时 WelcomeAct
 * 据此先刷新数据。
 */
public class UpdateService extends Service {

    /**
     * One fixed id, so every progress, failure and completion update replaces the same
     * notification.
     */
    private static final int NOTIFY_ID = 20180;
    private static final String CHANNEL_ID = "update";

    /**
     * Bound to the main looper because the service is created there; the worker thread posts its
     * outcome through it.
     */
    private final Handler handler = new Handler();
    private NotificationManager manager;
    private Notification.Builder builder;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent.getStringExtra("Key_Down_Url");
        // The file name is Key_App_Name plus ".apk"; FileOutputStream overwrites an existing file
        // of that name.
        final File apk = new File(getExternalFilesDir(null), intent.getStringExtra("Key_App_Name") + ".apk");
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O; below that the channel-less builder is used.
        // Creating the same channel again on a later start is allowed by the platform.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新",
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        // setOngoing keeps the progress notification from being swiped away until the download
        // finishes or fails.
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.soft_update_title))
                .setContentText("正在下载 0%")
                .setProgress(100, 0, false)
                .setOngoing(true);
        manager.notify(NOTIFY_ID, builder.build());

        // A plain thread keeps the blocking HTTP read off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, apk);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onDownloaded(apk);
                            // The service stops only after onDownloaded has updated the
                            // notification and started the installer.
                            stopSelf(startId);
                        }
                    });
                } catch (IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // setProgress(0, 0, false) removes the bar, and setOngoing(false) lets
                            // the failed notification be dismissed.
                            builder.setContentText("下载失败").setProgress(0, 0, false).setOngoing(false);
                            manager.notify(NOTIFY_ID, builder.build());
                            ToastUtils.show(getApplicationContext(), "新版本下载失败");
                            stopSelf(startId);
                        }
                    });
                }
            }
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * 下载到文件，每长一个百分点更新一次通知
     */
    private void download(String url, File apk) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // The content length is -1 when the server sends none; percent then stays 0 and the
            // notification keeps showing 0%.
            long total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int shown = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Example: total 2,000,000 and done 1,010,000 give 50. done is a long, so done
                    // * 100 cannot overflow for large files.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Notifies only when the whole percentage rises, so there are at most about
                    // 100 updates instead of one per 8 KB buffer.
                    if (percent > shown) {
                        shown = percent;
                        builder.setContentText("正在下载 " + percent + "%").setProgress(100, percent, false);
                        manager.notify(NOTIFY_ID, builder.build());
                    }
                }
            } finally {
                // Output is closed before input; the outer finally disconnects even when opening
                // the stream or the file throws.
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    /**
     * 通知改为“下载完成，点击安装”，并打开安装
     */
    private void onDownloaded(File apk) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        // NEW_TASK is required because the activity is started from a service context.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE is added only from M on; FLAG_UPDATE_CURRENT replaces the intent of an
        // earlier pending intent with request code 0.
        int piFlags = PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        builder.setContentText("下载完成，点击安装")
                .setProgress(0, 0, false)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, install, piFlags));
        manager.notify(NOTIFY_ID, builder.build());
        // Opens the installer right away; the notification's content intent lets the user start
        // the install again later.
        startActivity(install);
    }
}
