// Stand-in for the widget com.jalriro.widget.AspectRatioImageView, whose class is missing (only its
// R, com.jalriro.widget.R, is in the sources).
package com.jalriro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose height follows its width in the ratio width_ratio : height_ratio (layout
 * attributes). Without both ratios it measures as a plain ImageView.
 */
public class AspectRatioImageView extends ImageView {

    private final float widthRatio;
    private final float heightRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        widthRatio = a.getFloat(R.styleable.AspectRatioImageView_width_ratio, 0);
        heightRatio = a.getFloat(R.styleable.AspectRatioImageView_height_ratio, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (widthRatio > 0 && heightRatio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width * heightRatio / widthRatio));
        }
    }
}
