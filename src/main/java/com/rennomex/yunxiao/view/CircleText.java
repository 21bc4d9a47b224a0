package com.rennomex.yunxiao.view;

import android.content.Context;
import android.widget.TextView;

/**
 * TextView kept square, so a round background (circle_normal / circle_press) stays a circle.
 */
public class CircleText extends TextView {

    public CircleText(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }
}
