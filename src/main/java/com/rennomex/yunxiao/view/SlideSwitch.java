/*
 * Keeps a two-valued status, flips it on each click through the view's own click listener and
 * redraws; only onClick reports to the listener, after the status is changed and the redraw
 * requested.
 */
package com.rennomex.yunxiao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch. A tap flips it and tells the listener the new status: SWITCH_ON (1) or
 * SWITCH_OFF (0). setStatus changes it without telling the listener.
 */
public class SlideSwitch extends View implements View.OnClickListener {

    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int status = SWITCH_OFF;
    private OnSwitchChangedListener listener;

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because the view registers itself as its click listener, a later setOnClickListener call
        // replaces the toggling.
        setOnClickListener(this);
    }

    public interface OnSwitchChangedListener {
        void onSwitchChanged(SlideSwitch obj, int status);
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        this.listener = listener;
    }

    public void setStatus(boolean on) {
        status = on ? SWITCH_ON : SWITCH_OFF;
        invalidate();
    }

    @Override
    public void onClick(View v) {
        status = status == SWITCH_ON ? SWITCH_OFF : SWITCH_ON;
        invalidate();
        if (listener != null) {
            listener.onSwitchChanged(this, status);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws a pill-shaped track and a knob of radius r - 2 at the left or right end: an 80x40
        // switch has r 20, so the knob's centre sits at x 20 when off and x 60 when on.
        float h = getHeight(), w = getWidth(), r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(status == SWITCH_ON ? Color.parseColor("#FFAE00") : Color.parseColor("#DCDCDC"));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(status == SWITCH_ON ? w - r : r, r, r - 2, paint);
    }
}
