/*
 * Draws a percentage as a filled rounded bar over a rounded track and reports where the fill ends
 * each time the value is set; the value is kept only in currentValue, which onDraw reads on the
 * next redraw.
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
 * Rounded progress bar for a percentage (0..100). Each new value is passed to the
 * OnPositionListener with the x position where the filled part ends.
 */
public class MyProgressbar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int currentValue;
    private OnPositionListener positionListener;

    public MyProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnPositionListener {
        void OnPosition(float posX, int value);
    }

    public void setPositionListener(OnPositionListener listener) {
        this.positionListener = listener;
    }

    /**
     * Clamps to 0..100 (140 becomes 100) and reports posX = width * value / 100, so before layout,
     * when getWidth is 0, posX is 0.
     */
    public void setCurrentValue(int value) {
        currentValue = Math.max(0, Math.min(100, value));
        invalidate();
        if (positionListener != null) {
            positionListener.OnPosition(getWidth() * currentValue / 100f, currentValue);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Reuses the full-size rect with only its right edge moved: width 300 and value 40 fill
        // 0..120.
        rect.right = getWidth() * currentValue / 100f;
        paint.setColor(Color.parseColor("#FFAE00"));
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
