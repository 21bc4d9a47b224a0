package com.rennomex.yunxiao.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * ImageView as high as it is wide, for the cells of the image picker grid.
 */
public class SquareImage extends ImageView {

    public SquareImage(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
