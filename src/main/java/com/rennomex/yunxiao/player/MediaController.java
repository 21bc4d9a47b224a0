package com.rennomex.yunxiao.player;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Android's MediaController with a 全屏 button at the right of the bar. The full-screen tap and
 * every start of playback are reported to the screen through the two callbacks.
 */
public class MediaController extends android.widget.MediaController {

    private onClickIsFullScreenListener clickIsFullScreenListener;
    private onUpdatePlayTimesCallback updatePlayTimesCallback;

    /** Told when the full-screen button is tapped. */
    public interface onClickIsFullScreenListener {
        void setOnClickIsFullScreen();
    }

    /** Told each time playback starts, so the screen can count the play. */
    public interface onUpdatePlayTimesCallback {
        void setOnUpdatePlayTimesCallback();
    }

    public MediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }

    public void setClickIsFullScreenListener(onClickIsFullScreenListener listener) {
        this.clickIsFullScreenListener = listener;
    }

    public void setUpdatePlayTimesCallback(onUpdatePlayTimesCallback callback) {
        this.updatePlayTimesCallback = callback;
    }

    void onStartPlay() {
        if (updatePlayTimesCallback != null) {
            updatePlayTimesCallback.setOnUpdatePlayTimesCallback();
        }
    }

    @Override
    protected View makeControllerView() {
        View bar = super.makeControllerView();
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundColor(0xCC000000);
        layout.addView(bar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView fullScreen = new TextView(getContext());
        fullScreen.setText("全屏");
        fullScreen.setTextColor(Color.WHITE);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        fullScreen.setPadding(padding, padding, padding, padding);
        fullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickIsFullScreenListener != null) {
                    clickIsFullScreenListener.setOnClickIsFullScreen();
                }
            }
        });
        layout.addView(fullScreen);
        return layout;
    }
}
