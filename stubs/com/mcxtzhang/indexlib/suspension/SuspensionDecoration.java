// Stand-in for the indexlib library (com.mcxtzhang.indexlib), which is not served: letter index bar and section headers.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.mcxtzhang.indexlib.IndexBar.bean.IIndexTargetInterface;
import com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelper;

import java.util.List;

/**
 * Section headers of an indexed list: a bar with the letter above the first item of each letter,
 * and the current letter's bar held at the top of the list, pushed up by the next one.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    /**
     * Colours, title height (30dp) and text size (16sp) are fixed in this stub, which has no
     * setters for them or for a header-view count; the library's decoration has setters for these.
     */
    private static final int COLOR_TITLE_BG = 0xffeeeeee;
    private static final int COLOR_TITLE_FONT = 0xff999999;

    private List<? extends IIndexTargetInterface> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private final int mTitleHeight;
    private final int mTextPadding;

    public SuspensionDecoration(Context context, List<? extends IIndexTargetInterface> datas) {
        mDatas = datas;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        mTextPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmDatas(List<? extends IIndexTargetInterface> mDatas) {
        this.mDatas = mDatas;
        return this;
    }

    /**
     * The letter is worked out from the item's target on every call in this stub; the library's
     * decoration reads the suspension tag each item holds, and an item can decline to show a
     * header.
     */
    private String getTag(int position) {
        return IndexBarDataHelper.getTag(mDatas.get(position));
    }

    private boolean isFirstOfLetter(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return false;
        }
        return position == 0 || !getTag(position).equals(getTag(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, isFirstOfLetter(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (isFirstOfLetter(position)) {
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, bottom, getTag(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDatas == null || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (position < 0 || position >= mDatas.size()) {
            return;
        }
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
        if (holder == null) {
            return;
        }
        View child = holder.itemView;
        String tag = getTag(position);
        boolean pushed = false;
        if (position + 1 < mDatas.size() && !tag.equals(getTag(position + 1))
                && child.getTop() + child.getHeight() < mTitleHeight) {
            c.save();
            pushed = true;
            c.translate(0, child.getTop() + child.getHeight() - mTitleHeight);
        }
        int top = parent.getPaddingTop();
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(),
                top, top + mTitleHeight, tag);
        if (pushed) {
            c.restore();
        }
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String tag) {
        mPaint.setColor(COLOR_TITLE_BG);
        c.drawRect(left, top, right, bottom, mPaint);
        mPaint.setColor(COLOR_TITLE_FONT);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        c.drawText(tag, left + mTextPadding, bottom - (mTitleHeight - mBounds.height()) / 2f, mPaint);
    }
}
