/*
 * Shows a list of views in a ViewPager over a row of points, one point per view; with two or more
 * views the adapter reports a near-endless count and positions map back to views with a modulo.
 * One Runnable posted on this view advances a page and reschedules itself; setViews, touches and
 * detaching stop or restart it, and auto-play only starts when there are at least two views.
 */
package com.rennomex.yunxiao.view.bgabanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner that shows the given views as pages, moving on by itself every 3 seconds (and, with more
 * than one page, round and round), with one point per page at the bottom marking the current one.
 * Touching the banner pauses the auto-play.
 */
public class BGABanner extends RelativeLayout {

    /**
     * Delay in ms between automatic page turns.
     */
    private static final int AUTO_PLAY_INTERVAL = 3000;

    private ViewPager mViewPager;
    private LinearLayout mPointContainer;
    private List<View> mViews = new ArrayList<View>();

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            // Rescheduling through startAutoPlay removes any queued copy first, so only one task
            // is pending at a time.
            startAutoPlay();
        }
    };

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPointContainer = new LinearLayout(context);
        mPointContainer.setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        mPointContainer.setPadding(padding, padding, padding, padding);
        LayoutParams pointParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mPointContainer, pointParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Turns the virtual page position into a point index: with 3 views the start page
                // 1073741823 gives point 0 and the next page, 1073741824, gives point 1.
                selectPoint(position % mViews.size());
            }
        });
    }

    /** Hides the points (BGABannerNoPoint). */
    protected void hidePoints() {
        mPointContainer.setVisibility(GONE);
    }

    public void setViews(List<? extends View> views) {
        // Stops any running auto-play first, and copies the list so later changes to the caller's
        // list do not reach the adapter.
        stopAutoPlay();
        mViews = new ArrayList<View>(views);
        initPoints();
        mViewPager.setAdapter(new PageAdapter());
        if (mViews.size() > 1) {
            // start in the middle so the banner can be swiped both ways
            int middle = Integer.MAX_VALUE / 2;
            // middle - middle % size is a multiple of the view count, so the first page shown is
            // view 0: with 4 views, 1073741823 - 3 = 1073741820.
            mViewPager.setCurrentItem(middle - middle % mViews.size(), false);
            startAutoPlay();
        }
        selectPoint(0);
    }

    private void initPoints() {
        mPointContainer.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mViews.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 2;
            mPointContainer.addView(point, params);
        }
    }

    private void selectPoint(int position) {
        for (int i = 0; i < mPointContainer.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Each call builds a new oval per point; only the point at position gets the solid
            // white fill.
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            mPointContainer.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private void startAutoPlay() {
        removeCallbacks(mAutoPlayTask);
        postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
    }

    private void stopAutoPlay() {
        removeCallbacks(mAutoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With one view or none there is no auto-play, so touches leave the timer alone; otherwise
        // a press pauses it, and a release or cancel restarts a full interval.
        if (mViews.size() > 1) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the task on detach stops it from turning the pages of a banner that is no
        // longer attached.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Two or more views give Integer.MAX_VALUE pages so the banner can scroll practically
            // without end; one view gives one page.
            return mViews.size() > 1 ? Integer.MAX_VALUE : mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViews.get(position % mViews.size());
            // with few pages one view can be asked for again before it was let go
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // with one or two views the same view also stands at a neighbouring position
            if (mViews.size() > 2) {
                container.removeView((View) object);
            }
        }
    }
}
