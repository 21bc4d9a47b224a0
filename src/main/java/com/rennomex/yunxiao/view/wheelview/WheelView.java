/*
 * Draws the adapter's item views straight onto its own canvas, stacked around currentItem and
 * shifted by scrollingOffset, without adding them as children. Touch goes through a
 * GestureDetector: a drag calls doScroll directly, and a fling starts the Scroller, whose
 * positions computeScroll feeds to doScroll frame by frame. doScroll turns the offset built up
 * into whole items passed and moves currentItem by that many; justify snaps what is left to the
 * nearest row when the finger lifts or a fling ends. Item views are cached per index in itemViews
 * until the adapter reports a change or is replaced.
 */
package com.rennomex.yunxiao.view.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.rennomex.yunxiao.view.wheelview.adapter.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * A vertical picker wheel: the adapter's items turn past a band in the middle, and the item in
 * the band is the current one. Dragging or flinging turns the wheel; when it stops, it settles on
 * the nearest item. With setCyclic(true) the first item follows the last.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean isCyclic;
    /**
     * 0 means not yet measured; getItemHeight measures item 0 lazily and caches the result here.
     */
    private int itemHeight;
    /**
     * Pixels the current item is shifted down (positive) or up (negative) from the band; doScroll
     * takes whole rows out of it.
     */
    private int scrollingOffset;
    private boolean isScrollingPerformed;
    /**
     * Last absolute Scroller y, so computeScroll can apply only the change since the previous
     * frame.
     */
    private int lastScrollY;

    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Given to the adapter as the parent of item views; it is never attached to the window.
     */
    private final FrameLayout itemsParent;
    private final SparseArray<View> itemViews = new SparseArray<View>();
    private final Paint linePaint = new Paint();
    private final Paint shadowPaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Cached views are dropped so that changed data is fetched from the adapter on the
            // next draw.
            itemViews.clear();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            itemViews.clear();
            invalidate();
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        itemsParent = new FrameLayout(context);
        linePaint.setColor(Color.parseColor("#DCDCDC"));
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling so the finger takes over.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous y minus the new y, so negating it makes downward
                // finger movement positive.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                // The fling starts at 0 with practically unbounded limits; lastScrollY was reset
                // to 0 just before, so computeScroll turns each position into a delta.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Cached views and the measured height belong to the old adapter, so they are reset.
        itemViews.clear();
        itemHeight = 0;
        scrollingOffset = 0;
        // The current item is clamped to the new adapter: 7 with 5 items becomes 4, and an empty
        // adapter gives 0.
        if (currentItem >= getItemsCount()) {
            currentItem = Math.max(0, getItemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Makes index the current item (wrapped when cyclic, ignored when out of range). */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Wraps both ways: -1 with 12 items gives (-1 % 12 + 12) % 12 = 11.
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // The offset is zeroed here, but doScroll saves it before calling this and restores
            // the remainder afterwards.
            scrollingOffset = 0;
            // Listeners run only on a real change and get the old and the new index.
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private View getItemView(int index) {
        View view = itemViews.get(index);
        if (view == null) {
            // Only in-range indexes are requested here, from onDraw and getItemHeight; the adapter
            // is called without a view to reuse.
            view = viewAdapter.getItem(index, null, itemsParent);
            itemViews.put(index, view);
        }
        return view;
    }

    private int getItemHeight() {
        // The height is measured once, from item 0 with no constraints; 40dp is used while the
        // adapter is empty or item 0 measures 0.
        if (itemHeight == 0 && getItemsCount() > 0) {
            View view = getItemView(0);
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = view.getMeasuredHeight();
        }
        return itemHeight > 0 ? itemHeight : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for visibleItems rows, for example 5 × 40px = 200px, limited by the parent through
        // resolveSize; the width falls back to 80dp when it is unspecified.
        int height = getItemHeight() * visibleItems;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (80 * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int h = getItemHeight();
        // Top of the middle band; for a height of 200 and rows of 40 it is 80.
        int centerTop = (getHeight() - h) / 2;
        // Rows drawn on each side of the current one; 200 / 40 / 2 + 1 = 3, so i runs from -3 to
        // 3, one extra row covering rows that slide in while scrolling.
        int range = getHeight() / h / 2 + 1;
        for (int i = -range; i <= range; i++) {
            int index = currentItem + i;
            // A cyclic wheel wraps indexes; otherwise rows beyond either end are skipped and stay
            // blank.
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            View view = getItemView(index);
            // Each view is measured and laid out to one row before it is drawn, since it is never
            // part of a layout pass.
            view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            view.layout(0, 0, getWidth(), h);
            canvas.save();
            // Row i is drawn at the band top plus i rows plus the offset; i = -1 with offset 10
            // lands at 80 - 40 + 10 = 50.
            canvas.translate(0, centerTop + i * h + scrollingOffset);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, linePaint);
        drawShadows(canvas, centerTop, h);
    }

    /** Fades the items towards the top and bottom edges. */
    private void drawShadows(Canvas canvas, int centerTop, int h) {
        // The gradients run from nearly opaque white at each edge to transparent at the band,
        // fading rows away from the middle.
        shadowPaint.setShader(new LinearGradient(0, 0, 0, centerTop, 0xEEFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), centerTop, shadowPaint);
        shadowPaint.setShader(new LinearGradient(0, getHeight(), 0, centerTop + h, 0xEEFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawRect(0, centerTop + h, getWidth(), getHeight(), shadowPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        // During a move, parents such as scroll views are told not to take the gesture over.
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // On a plain lift the detector returns false; if no fling is running the wheel snaps now,
        // while a fling snaps later in computeScroll.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP
                && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // The Scroller gives absolute positions, so only the difference since the last frame
            // is scrolled.
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // On a non-cyclic wheel the fling stops once it pushes past the first or last item,
            // since doScroll holds the offset there to half a row.
            if (!isCyclic && (currentItem == 0 && scrollingOffset > 0
                    || currentItem == getItemsCount() - 1 && scrollingOffset < 0)) {
                scroller.forceFinished(true);
            }
            // A finished fling snaps to a row; a running one asks for the next frame.
            if (scroller.isFinished()) {
                justify();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void startScrolling() {
        // onScrollingStarted fires once per gesture; justify clears the flag.
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /** Moves the wheel by delta pixels (positive = down), passing items into the band as it goes. */
    private void doScroll(int delta) {
        int h = getItemHeight();
        int count = getItemsCount();
        scrollingOffset += delta;
        // Whole rows passed, truncated toward zero: an offset of 90 with h 40 passes 2 rows, and
        // moving down brings earlier items, so pos = currentItem - 2.
        int itemsPassed = scrollingOffset / h;
        int pos = currentItem - itemsPassed;
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            itemsPassed = currentItem;
            pos = 0;
        } else if (pos >= count) {
            itemsPassed = currentItem - count + 1;
            pos = count - 1;
        }
        // setCurrentItem zeroes scrollingOffset, so the offset is saved first and the rows passed
        // are taken out afterwards: 90 - 2 × 40 = 10.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        }
        scrollingOffset = offset - itemsPassed * h;
        if (!isCyclic) {
            // At a non-cyclic end the wheel may overshoot by at most half a row.
            if (currentItem == 0) {
                scrollingOffset = Math.min(scrollingOffset, h / 2);
            }
            if (currentItem == count - 1) {
                scrollingOffset = Math.max(scrollingOffset, -h / 2);
            }
        }
        invalidate();
    }

    /** Settles on the item nearest the band and ends the scrolling. */
    private void justify() {
        int h = getItemHeight();
        // More than half a row off, the wheel scrolls the rest of the way to the next row: offset
        // 25 with h 40 calls doScroll(15), reaching 40, passing one item and leaving 0; offset -25
        // calls doScroll(-15) the same way; within half a row the offset simply drops to 0.
        if (Math.abs(scrollingOffset) > h / 2) {
            doScroll(scrollingOffset > 0 ? h - scrollingOffset : -h - scrollingOffset);
        }
        scrollingOffset = 0;
        invalidate();
        // Finish listeners are called only if a start was announced.
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
