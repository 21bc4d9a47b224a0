/*
 * Builds a ViewPager with a row of points laid over its bottom, fills both from setImageResources,
 * and drives the pages with an adapter that reports a near-endless count when there are two or
 * more images, so page positions are mapped back to images with a modulo. A single Runnable posted
 * on this view advances one page every CYCLE_INTERVAL ms; startImageCycle begins it, touches pause
 * and resume it, and detaching removes it. Until two or more images are set, the posted task only
 * reposts itself.
 */
package com.rennomex.yunxiao.view.bannerview;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennomex.yunxiao.model.KeChengSowingModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Carousel of lesson images that turns round by itself once started, with one point per image at
 * the bottom. The images are loaded by the ImageCycleViewListener, which also gets the taps. With
 * CYCLE_VIEW_ZOOM_IN the pages beside the current one are drawn smaller. The
 * LeftImageShowListener is told to hide the image at its left while the user drags the carousel,
 * and to show it again when the carousel rests.
 */
public class ImageCycleView extends LinearLayout {

    /**
     * Delay in ms between automatic page turns, and before the first one.
     */
    private static final int CYCLE_INTERVAL = 3000;

    /** How the pages look while they turn. */
    public enum CYCLE_T {
        CYCLE_VIEW_NORMAL,
        CYCLE_VIEW_ZOOM_IN
    }

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(int position, View imageView);
    }

    public interface LeftImageShowListener {
        void onLeftImageShow(boolean isShow);
    }

    private ViewPager mViewPager;
    private LinearLayout mGroup;
    private List<ImageView> mImageViews = new ArrayList<ImageView>();
    private LeftImageShowListener mLeftImageShowListener;
    /**
     * Set by startImageCycle and never cleared in this class; it makes touches pause and restart
     * the cycle.
     */
    private boolean mCycling;

    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one image there is nothing to turn to, but the task still reposts so it
            // picks up images set later.
            if (mImageViews.size() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
            postDelayed(this, CYCLE_INTERVAL);
        }
    };

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        FrameLayout frame = new FrameLayout(context);
        mViewPager = new ViewPager(context);
        frame.addView(mViewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mGroup = new LinearLayout(context);
        mGroup.setGravity(Gravity.CENTER);
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        mGroup.setPadding(padding, padding, padding, padding);
        frame.addView(mGroup, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Maps the virtual page position back to an image index for the point row.
                selectPoint(position % mImageViews.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mLeftImageShowListener != null) {
                    // The left image is reported shown only while the pager is idle, and hidden
                    // while it is dragged or settling.
                    mLeftImageShowListener.onLeftImageShow(state == ViewPager.SCROLL_STATE_IDLE);
                }
            }
        });
    }

    public void setImageResources(List<KeChengSowingModel> list, final ImageCycleViewListener listener,
                                  LeftImageShowListener leftImageShowListener) {
        // Replaces the images and points while the auto-cycle keeps whatever state it had; each
        // image is handed to the listener for loading at once, one per model.
        mLeftImageShowListener = leftImageShowListener;
        mImageViews.clear();
        mGroup.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onImageClick(position, v);
                }
            });
            listener.displayImage(list.get(i).getImg(), imageView);
            mImageViews.add(imageView);
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 2;
            mGroup.addView(point, params);
        }
        // A new adapter is set after the list is filled, since getCount and instantiateItem read
        // mImageViews directly.
        mViewPager.setAdapter(new CycleAdapter());
        if (mImageViews.size() > 1) {
            int middle = Integer.MAX_VALUE / 2;
            // Starts at a multiple of the image count near the middle so the user can swipe both
            // ways and the first page is image 0: with 4 images, 1073741823 - 3 = 1073741820.
            mViewPager.setCurrentItem(middle - middle % mImageViews.size(), false);
        }
        selectPoint(0);
    }

    /** Hides (true) or shows the points at the bottom. */
    public void hideBottom(boolean hide) {
        mGroup.setVisibility(hide ? GONE : VISIBLE);
    }

    public void startImageCycle() {
        mCycling = true;
        // Removing first keeps a second call from queueing a second task, which would turn pages
        // twice per interval.
        removeCallbacks(mCycleTask);
        postDelayed(mCycleTask, CYCLE_INTERVAL);
    }

    public void setCycle_T(CYCLE_T cycleT) {
        if (cycleT == CYCLE_T.CYCLE_VIEW_ZOOM_IN) {
            mViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // Pages shrink with distance from the centre, up to one page away: scale 1 at
                    // position 0, 0.925 at 0.5, and 0.85 at 1 and beyond.
                    float scale = 1 - Math.min(1, Math.abs(position)) * 0.15f;
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                }
            });
        } else {
            mViewPager.setPageTransformer(false, null);
        }
    }

    private void selectPoint(int position) {
        for (int i = 0; i < mGroup.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // A fresh oval is built for every point on each call; only the point at position gets
            // the solid white fill.
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            mGroup.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mCycling) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // Only after startImageCycle has run: a press removes the pending turn, and a
                // release or cancel schedules a fresh full interval.
                removeCallbacks(mCycleTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startImageCycle();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mCycleTask);
        super.onDetachedFromWindow();
    }

    private class CycleAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With two or more images the count is Integer.MAX_VALUE, so the pager can scroll
            // practically without end; one image gives a single page and none an empty pager.
            return mImageViews.size() > 1 ? Integer.MAX_VALUE : mImageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Several positions share one ImageView, so it is detached from any earlier parent
            // before being added again.
            ImageView imageView = mImageViews.get(position % mImageViews.size());
            if (imageView.getParent() != null) {
                ((ViewGroup) imageView.getParent()).removeView(imageView);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // with three images or fewer the same view can also stand at a neighbouring position
            if (mImageViews.size() > 3) {
                container.removeView((View) object);
            }
        }
    }
}
