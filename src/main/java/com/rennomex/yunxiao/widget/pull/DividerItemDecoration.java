/*
 * Draws a drawable line below each child row of a RecyclerView and reserves the same height under
 * every item, so the line sits in space the layout left free rather than over the next row. onDraw
 * and getItemOffsets both read the drawable's intrinsic height, so the line and the gap always
 * match.
 */
package com.rennomex.yunxiao.widget.pull;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the given drawable, at its intrinsic height, under every row. With a left inset the line
 * starts that many pixels right of the row's left edge.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Loaded once from the resource id, then reused for every row on every draw.
     */
    private final Drawable mDivider;
    private final int mLeftInset;

    public DividerItemDecoration(Context context, int drawableId) {
        this(context, drawableId, 0);
    }

    public DividerItemDecoration(Context context, int drawableId, int leftInset) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mLeftInset = leftInset;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the bottom margin, inside the reserved gap: a row ending at 200 with
            // margin 8 and a 2-pixel drawable gets a line from 208 to 210.
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(child.getLeft() + mLeftInset, top, child.getRight(),
                    top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
    }
}
