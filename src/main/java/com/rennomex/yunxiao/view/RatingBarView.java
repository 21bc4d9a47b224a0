package com.rennomex.yunxiao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennomex.yunxiao.R;

/**
 * A row of stars (starCount, 5 by default) showing a rating. With ratingClickable set, a tap on a
 * star rates up to that star, which getStarCount then returns.
 */
public class RatingBarView extends LinearLayout {

    private int starCount;
    private int starSize;
    private Drawable starEmpty;
    private Drawable starFill;
    private int filled;

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBarView);
        starCount = a.getInt(R.styleable.RatingBarView_starCount, 5);
        starSize = a.getDimensionPixelSize(R.styleable.RatingBarView_starImageSize,
                (int) (20 * context.getResources().getDisplayMetrics().density));
        starEmpty = a.getDrawable(R.styleable.RatingBarView_starEmpty);
        starFill = a.getDrawable(R.styleable.RatingBarView_starFill);
        boolean clickable = a.getBoolean(R.styleable.RatingBarView_ratingClickable, false);
        a.recycle();
        if (starEmpty == null) {
            starEmpty = context.getResources().getDrawable(android.R.drawable.btn_star_big_off);
        }
        if (starFill == null) {
            starFill = context.getResources().getDrawable(android.R.drawable.btn_star_big_on);
        }
        for (int i = 0; i < starCount; i++) {
            ImageView star = new ImageView(context);
            star.setLayoutParams(new LayoutParams(starSize, starSize));
            star.setImageDrawable(starEmpty);
            if (clickable) {
                final int count = i + 1;
                star.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setStar(count, true);
                    }
                });
            }
            addView(star);
        }
    }

    /**
     * Fills the first (int) starCount stars; with animation the filled stars grow in.
     */
    public void setStar(double starCount, boolean animation) {
        filled = Math.max(0, Math.min(this.starCount, (int) starCount));
        for (int i = 0; i < getChildCount(); i++) {
            ImageView star = (ImageView) getChildAt(i);
            star.setImageDrawable(i < filled ? starFill : starEmpty);
            if (animation && i < filled) {
                ScaleAnimation grow = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                grow.setDuration(200);
                star.startAnimation(grow);
            }
        }
    }

    /**
     * Sets the size (px) for stars made from now on. The stars are made when the view is built,
     * so the ones shown keep the starImageSize they were made with.
     */
    public void setStarImageSize(double starImageSize) {
        this.starSize = (int) starImageSize;
    }

    /** The number of filled stars. */
    public int getStarCount() {
        return filled;
    }
}
