/*
 * Clips the ImageView's normal drawing to an oval or a rounded rectangle that covers the whole
 * view. The radius and the shape are read once from XML attributes. The clip path is rebuilt on
 * every draw from the current size, so a resize needs no extra call.
 */
package com.rennomex.yunxiao.view.roundedimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.rennomex.yunxiao.R;

/**
 * ImageView with rounded corners (riv_corner_radius), or drawn as an oval when riv_oval is set.
 */
public class RoundedImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float cornerRadius;
    private boolean isOval;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        // The radius defaults to 0, which gives square corners when riv_oval is not set.
        cornerRadius = a.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius, 0);
        isOval = a.getBoolean(R.styleable.RoundedImageView_riv_oval, false);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path and rect are reused fields, so drawing allocates nothing; reset drops the shape
        // from the previous frame.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (isOval) {
            clipPath.addOval(rect, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // save and restore confine the clip to the image drawing, so anything drawn on this canvas
        // afterwards is not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
