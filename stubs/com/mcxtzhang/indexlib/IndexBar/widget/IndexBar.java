// Stand-in for the indexlib library (com.mcxtzhang.indexlib), which is not served: letter index bar and section headers.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.IIndexTargetInterface;
import com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A vertical bar of letters beside a list. Touching a letter shows it in the hint text view and
 * scrolls the list (through its LinearLayoutManager) to the first item filed under that letter.
 * Setting the items sorts them in place by letter. The bar shows A to Z and "#", or, with the real
 * index, only the letters the items have.
 */
public class IndexBar extends View {

    private static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private static final int PRESSED_BACKGROUND = 0x39000000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    private boolean isNeedRealIndex;
    private List<? extends IIndexTargetInterface> mSourceDatas;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private Drawable mNormalBackground;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size (12sp) and colour are fixed in this stub, and the AttributeSet goes only to
        // View; the library's IndexBar reads its text size and pressed background from layout
        // attributes.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        mPaint.setColor(0xff56565c);
    }

    public IndexBar setmPressedShowTextView(TextView mPressedShowTextView) {
        this.mPressedShowTextView = mPressedShowTextView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        initIndexDatas();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends IIndexTargetInterface> mSourceDatas) {
        this.mSourceDatas = mSourceDatas;
        IndexBarDataHelper.sortSourceDatas(mSourceDatas);
        initIndexDatas();
        return this;
    }

    private void initIndexDatas() {
        if (isNeedRealIndex && mSourceDatas != null) {
            List<String> letters = new ArrayList<>();
            for (IIndexTargetInterface item : mSourceDatas) {
                String tag = IndexBarDataHelper.getTag(item);
                if (!letters.contains(tag)) {
                    letters.add(tag);
                }
            }
            mIndexDatas = letters;
        } else {
            mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
        }
    }

    private float getGapHeight() {
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mIndexDatas.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndexDatas.isEmpty()) {
            return;
        }
        float gap = getGapHeight();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float baseline = gap / 2 - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            String letter = mIndexDatas.get(i);
            float x = (getWidth() - mPaint.measureText(letter)) / 2;
            canvas.drawText(letter, x, getPaddingTop() + gap * i + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mNormalBackground = getBackground();
                setBackgroundColor(PRESSED_BACKGROUND);
                // fall through: the touched letter is chosen at once
            case MotionEvent.ACTION_MOVE:
                if (mIndexDatas.isEmpty()) {
                    break;
                }
                int index = (int) ((event.getY() - getPaddingTop()) / getGapHeight());
                index = Math.max(0, Math.min(index, mIndexDatas.size() - 1));
                String letter = mIndexDatas.get(index);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.VISIBLE);
                    mPressedShowTextView.setText(letter);
                }
                scrollToLetter(letter);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                setBackground(mNormalBackground);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                break;
        }
        return true;
    }

    /**
     * This stub takes item i as list position i; the library's IndexBar can be given a header-view
     * count, which it adds to the position it scrolls to.
     */
    private void scrollToLetter(String letter) {
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (letter.equals(IndexBarDataHelper.getTag(mSourceDatas.get(i)))) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
