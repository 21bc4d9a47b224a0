/*
 * Caps a ListView's height by rewriting the height MeasureSpec before ListView measures itself.
 */
package com.rennomex.yunxiao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.rennomex.yunxiao.R;

/**
 * ListView whose height never exceeds maxListHeight (attribute; 0, the default, means no limit),
 * used for the drop-down class lists above the page content.
 */
public class ConstraintHeightListView extends ListView {

    private int maxHeight;

    public ConstraintHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConstraintHeightListView);
        maxHeight = a.getDimensionPixelSize(R.styleable.ConstraintHeightListView_maxListHeight, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            // An UNSPECIFIED spec (e.g. inside a ScrollView) or one above the cap becomes AT_MOST
            // maxHeight, so short lists still wrap their items; with maxHeight 300, EXACTLY 500
            // becomes AT_MOST 300, while EXACTLY 200 is kept.
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || size > maxHeight) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
