/*
 * Counts minutes of use while the eye-protection setting holds a positive number of minutes, and
 * covers the screen with a tap-to-close tip each time the count reaches it. onStartCommand cancels
 * any pending tick, stops the service when the setting is not positive, resets the stored count
 * when needed and schedules the first tick one minute out. Each tick then reads, bumps and stores
 * the count through SpfUpdateUtils and reschedules itself. showTip and hideTip share tipView and
 * windowManager, so at most one overlay is attached, and onDestroy removes it.
 */
package com.rennomex.yunxiao.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.ToastUtils;

/**
 * 护眼：开启后（SpfUpdateUtils.getEyeProtect 分钟数大于0）每分钟把连续使用的分钟数记入
 * SpfUpdateUtils.putEyeNum，到了设定的分钟数就在屏幕上盖一层护眼提示（点一下关掉），并从0重新计。
 * 上次保存时间以 "true" 结尾（新的一天，或刚改了提醒时间）时从0计起，否则接着已记的分钟数。
 * 不能显示在其他应用上层时，提示改为 Toast。
 */
public class EyeProtectService extends Service {

    private static final long MINUTE = 60 * 1000;

    /**
     * Created while the service object is built on the main thread, so every tick and every
     * overlay change runs on the main looper.
     */
    private final Handler handler = new Handler();
    private WindowManager windowManager;
    /**
     * Non-null exactly while the overlay is attached; showTip checks it so a second overlay is
     * never stacked on the first.
     */
    private View tipView;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The count is read from storage each minute rather than kept in a field, so a
            // restarted service continues from the saved value.
            int num = SpfUpdateUtils.getEyeNum(EyeProtectService.this) + 1;
            // Example: with a setting of 45 and a stored 44, num becomes 45, so it is reset to 0
            // and the tip is shown.
            if (num >= SpfUpdateUtils.getEyeProtect(EyeProtectService.this)) {
                num = 0;
                showTip();
            }
            SpfUpdateUtils.putEyeNum(EyeProtectService.this, num);
            // Posted after the count is stored, so ticks chain one minute apart until
            // removeCallbacks breaks the chain.
            handler.postDelayed(this, MINUTE);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Drops a tick left by an earlier start, so repeated starts never run two chains side by
        // side.
        handler.removeCallbacks(tick);
        if (SpfUpdateUtils.getEyeProtect(this) <= 0) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // A negative stored count is reset too, so the first tick never stores less than 1.
        if (SpfUpdateUtils.getLastDayDate(this).endsWith("true") || SpfUpdateUtils.getEyeNum(this) < 0) {
            SpfUpdateUtils.putEyeNum(this, 0);
        }
        handler.postDelayed(tick, MINUTE);
        // START_STICKY lets the system recreate the service after a kill; onStartCommand then runs
        // again and resumes from the stored count.
        return START_STICKY;
    }

    /**
     * 盖上护眼提示，已盖着时不再加
     */
    private void showTip() {
        if (tipView != null) {
            return;
        }
        String text = "您已连续使用" + SpfUpdateUtils.getEyeProtect(this) + "分钟，休息一下眼睛吧";
        // From Android M on, the overlay needs the draw-over-other-apps permission; without it the
        // text is only toasted and tipView stays null, so the next time the count is reached it
        // toasts again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            ToastUtils.show(this, text);
            return;
        }
        TextView tip = new TextView(this);
        tip.setText(text + "\n\n点击关闭");
        tip.setGravity(Gravity.CENTER);
        tip.setTextSize(18);
        tip.setTextColor(0xFFFFFFFF);
        tip.setBackgroundColor(0xCC3C2A10);
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTip();
            }
        });
        // Full screen, with TYPE_APPLICATION_OVERLAY from Android O on and TYPE_PHONE before;
        // flags 0 leave the window touchable, so it catches the tap that closes it.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                0, PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(tip, lp);
        // Set only after addView returns, so tipView marks an overlay that was really added.
        tipView = tip;
    }

    private void hideTip() {
        if (tipView != null) {
            windowManager.removeView(tipView);
            tipView = null;
        }
    }

    @Override
    public void onDestroy() {
        // The tick is removed before the overlay, so no tick can put up a new tip after it is
        // hidden.
        handler.removeCallbacks(tick);
        hideTip();
        super.onDestroy();
    }
}
