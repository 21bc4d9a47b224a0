/*
 * Screen for turning eye-protection reminders on and off and choosing the reminder interval. The
 * interval is stored in minutes through SpfUpdateUtils.putEyeProtect, read back as text such as
 * "1小时30分钟后", and EyeProtectService is started or stopped to match. Tapping tv_eye toggles the
 * feature, and tapping tv_eye_time opens a bottom dialog with hour and minute wheels. curHour and
 * curMin are shared by onViewClicked, both wheel listeners and the confirm button, so the dialog
 * reads and writes these fields rather than its own copies. dialogIsShow stops a second dialog
 * from opening until the first is dismissed.
 */
package com.rennomex.yunxiao.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseNoLineActivity;
import com.rennomex.yunxiao.service.EyeProtectService;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.view.wheelview.OnWheelScrollListener;
import com.rennomex.yunxiao.view.wheelview.WheelView;
import com.rennomex.yunxiao.view.wheelview.adapter.NumericWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EyeProtectionAct extends BaseNoLineActivity {

    @Bind(R.id.layout_eye)
    RelativeLayout layoutEye;
    @Bind(R.id.tv_eye)
    TextView tvEye;
    @Bind(R.id.tv_eye_time)
    TextView tvEyeTime;
    /**
     * Read only from the launching intent's "isOpen" extra, and used only in onCreate.
     */
    private boolean isOpen;
    private Drawable drawableOpen;
    private Drawable drawableClose;
    /**
     * Today's date in the yyyy年MM月dd日 pattern; a boolean is appended to it as text before it is
     * stored as the last-day date.
     */
    private String currentDate;
    private boolean dialogIsShow; //判断当前dialog是否显示
    /**
     * Pending wheel selection; the confirm button stores it as curHour * 60 + curMin.
     */
    private int curHour;
    private int curMin;
    /**
     * Kept as fields because initMinView rebuilds the minute wheel's adapter whenever the hour
     * changes.
     */
    private WheelView dateMinute;
    private NumericWheelAdapter wheelAdapter2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_protection);
        ButterKnife.bind(this);
        setTitle("护眼管理");
        // When the extra is absent or false, nothing below touches the views, so the layout's own
        // initial state is shown.
        isOpen = getIntent().getBooleanExtra("isOpen", false);
        drawableOpen = getResources().getDrawable(R.drawable.img_eye_open);
        // setBounds is required because setCompoundDrawables, unlike
        // setCompoundDrawablesWithIntrinsicBounds, draws with the drawable's current bounds.
        drawableOpen.setBounds(0, 0, drawableOpen.getMinimumWidth(), drawableOpen.getMinimumHeight());

        drawableClose = getResources().getDrawable(R.drawable.img_eye_close);
        drawableClose.setBounds(0, 0, drawableClose.getMinimumWidth(), drawableClose.getMinimumHeight());
        if (isOpen) {
            currentDate = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis()));
            layoutEye.setVisibility(View.VISIBLE);
            tvEye.setCompoundDrawables(null, null, drawableOpen, null);
            int protect = SpfUpdateUtils.getEyeProtect(this);
            // Example: 45 shows "45分钟后"; 120 gives 120 % 60 == 0 and shows "2小时后"; 90 gives 90 /
            // 60 = 1 and 90 % 60 = 30 and shows "1小时30分钟后".
            if (protect < 60) {
                tvEyeTime.setText(String.valueOf(protect + "分钟后"));
            } else {
                if (protect % 60 == 0) {
                    tvEyeTime.setText(String.valueOf(protect / 60 + "小时后"));
                } else {
                    tvEyeTime.setText(String.valueOf(protect / 60 + "小时" + protect % 60 + "分钟后"));
                }
            }
        }
    }

    @OnClick({R.id.tv_eye, R.id.tv_eye_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_eye:
                // The panel's visibility serves as the on/off state, so the toggle reads it and
                // not isOpen.
                if (layoutEye.getVisibility() == View.GONE) {
                    layoutEye.setVisibility(View.VISIBLE);
                    tvEye.setCompoundDrawables(null, null, drawableOpen, null);
                    // Turning on resets the interval to 15 minutes, stores it along with today's
                    // date suffixed with "false", and only then starts the service.
                    tvEyeTime.setText(String.valueOf("15分钟后"));
                    SpfUpdateUtils.putEyeProtect(this,15);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                    currentDate = dateFormat.format(new Date(System.currentTimeMillis()));
                    SpfUpdateUtils.putLastDayDate(getApplicationContext(), currentDate+false);
                    startService(new Intent(this, EyeProtectService.class));
                } else {
                    layoutEye.setVisibility(View.GONE);
                    tvEye.setCompoundDrawables(null, null, drawableClose, null);
                    // Turning off zeroes both the stored interval and the eye count before
                    // stopping the service.
                    SpfUpdateUtils.putEyeProtect(this,0);
                    SpfUpdateUtils.putEyeNum(this,0);
                    stopService(new Intent(this, EyeProtectService.class));
                }
                break;
            case R.id.tv_eye_time:
                // The flag is set before the dialog is built and cleared only by its dismiss
                // listener, so repeated taps open a single dialog.
                if (!dialogIsShow) {
                    dialogIsShow = true;
                    int eyeMin = SpfUpdateUtils.getEyeProtect(EyeProtectionAct.this);
                    // Splits the stored minutes for the wheels; e.g. 75 gives curHour 1 and curMin
                    // 15, and 40 gives curHour 0 and curMin 40.
                    if (eyeMin < 60) {
                        curMin = eyeMin;
                        curHour = 0;
                    } else {
                        curMin = eyeMin % 60;
                        curHour = eyeMin / 60;
                    }
                    showTimeDialog();
                }
                break;
        }
    }

    /**
     * Builds a new picker dialog on every call. Its content is set after show() so that
     * AlertDialog's own layout, installed when it is shown, does not replace the inflated one.
     */
    private void showTimeDialog() {
        final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.layout_eye_time_setting, null);
        final Dialog dialogs = new android.app.AlertDialog.Builder(this).create();
        Window window = dialogs.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.main_menu_animstyle); // 添加动画
        dialogs.onWindowAttributesChanged(lp);
        window.setAttributes(lp);
        dialogs.show();

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams layoutParams = dialogs.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Stretches the dialog to the full display width in pixels; this has to happen after
        // show(), while the window exists.
        layoutParams.width = display.getWidth(); // 宽度为屏幕宽度
        dialogs.getWindow().setAttributes(layoutParams);
        dialogs.getWindow().setContentView(layout);
        // An outside touch does not close the dialog, but the back key does, and either way the
        // dismiss listener still resets dialogIsShow.
        dialogs.setCanceledOnTouchOutside(false);
        dialogs.setCancelable(true);

        final Button dateSure = (Button) layout.findViewById(R.id.frame_eye_date_sure);
        final Button dateCancel = (Button) layout.findViewById(R.id.frame_eye_date_cancel);
        final WheelView dateHour = (WheelView) layout.findViewById(R.id.frame_eye_date_hour);
        dateMinute = (WheelView) layout.findViewById(R.id.frame_eye_date_minute);

        // The hour wheel runs 0–23, so the item index equals the hour and setCurrentItem(curHour)
        // selects it directly.
        NumericWheelAdapter wheelAdapter1 = new NumericWheelAdapter(this, 0, 23, "%02d");

        wheelAdapter1.setLabel("时");

        dateHour.setViewAdapter(wheelAdapter1);
        dateHour.setCyclic(true);
        dateHour.setVisibleItems(7);
        dateHour.setCurrentItem(curHour);
        dateHour.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The minute wheel is rebuilt after every hour scroll, because hour 0 uses a
                // different minute range.
                curHour = wheel.getCurrentItem();
                initMinView(curHour);
            }
        });
        initMinView(curHour);
        dateCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });
        dateSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm stores today's date suffixed with "true" and the new interval in
                // minutes, between stopping and restarting the service. For example, hour 2 and
                // minute 0 store 120 and show "2小时后".
                SpfUpdateUtils.putLastDayDate(getApplicationContext(),currentDate+true);
                Intent intent = new Intent(EyeProtectionAct.this, EyeProtectService.class);
                stopService(intent);
                SpfUpdateUtils.putEyeProtect(EyeProtectionAct.this, curHour * 60 + curMin);
                if (curHour == 0) {
                    tvEyeTime.setText(String.valueOf(curMin + "分钟后"));
                } else {
                    if (curMin == 0) {
                        tvEyeTime.setText(String.valueOf(curHour + "小时后"));
                    } else {
                        tvEyeTime.setText(String.valueOf(curHour + "小时" + curMin + "分钟后"));
                    }
                }
                startService(intent);
                dialogs.dismiss();
            }
        });

        // Runs for cancel, confirm and the back key alike, which re-enables opening the dialog.
        dialogs.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogIsShow = false;
            }
        });
    }

    /**
     * Rebuilds the minute wheel for the given hour, raising curMin to at least 5 when the hour is
     * 0 so the stored interval never drops below 5 minutes.
     */
    private void initMinView(final int curHours) {
        // with zero hours the minimum is 5 minutes
        if (curHours == 0) {
            if (curMin < 5) {
                curMin = 5;
            }
            // With the range starting at 5, wheel index i means minute i + 5, so the index is
            // offset both when the selection is set and when it is read back.
            wheelAdapter2 = new NumericWheelAdapter(this, 5, 59, "%02d");
        } else {
            wheelAdapter2 = new NumericWheelAdapter(this, 0, 59, "%02d");
        }
        wheelAdapter2.setLabel("分");

        dateMinute.setViewAdapter(wheelAdapter2);
        dateMinute.setCyclic(true);
        dateMinute.setVisibleItems(7);
        if (curHours == 0) {
            // Example: curMin 20 selects index 15, and scrolling to index 15 gives curMin 20
            // again.
            dateMinute.setCurrentItem(curMin - 5);
        } else {
            dateMinute.setCurrentItem(curMin);
        }
        dateMinute.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // curHours is the hour captured when this listener was created, and it decides
                // which offset applies.
                if (curHours == 0) {
                    curMin = wheel.getCurrentItem() + 5;
                } else {
                    curMin = wheel.getCurrentItem();
                }
            }
        });
    }
}
