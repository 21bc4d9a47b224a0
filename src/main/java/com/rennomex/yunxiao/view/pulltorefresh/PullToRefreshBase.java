/*
 * Stacks header, refreshable view and footer vertically, then applies negative top and bottom
 * padding of one layout size so header and footer sit just outside the visible area. Pulling
 * scrolls this view's content: a negative scrollY reveals the header, a positive one the footer.
 * onInterceptTouchEvent starts a drag once movement passes the touch slop and the subclass reports
 * the content is at its start or end. onTouchEvent then turns moves into pullEvent, and on release
 * either starts refreshing or snaps back. While mRefreshing is set, touches are ignored.
 * Subclasses supply the view and the two edge checks, and createRefreshableView runs inside this
 * constructor, before subclass field initialisers run.
 */
package com.rennomex.yunxiao.view.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A refreshable view (T) with a header and a footer hidden above and below it. Pulling down at the
 * top shows the header and, released far enough, calls onPullDownToRefresh; pulling up at the end
 * does the same with the footer and onPullUpToRefresh. The header or footer stays shown until
 * onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends can be pulled. */
    public enum Mode {
        /** Only pulling down at the start refreshes. */
        PULL_FROM_START,
        /** Both pulling down at the start and pulling up at the end refresh. */
        BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * The pulled distance is the finger's travel divided by this value, so the layout moves at
     * half the finger's speed.
     */
    private static final float FRICTION = 2.0f;

    private T mRefreshableView;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    /**
     * Header and footer height, hidden offset and release threshold all in one, 60dp (180 px at
     * density 3.0).
     */
    private int mLayoutSize;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener;
    private final int mTouchSlop;
    /**
     * Set on down. Pull distance is measured from here, not from where the slop was passed.
     */
    private float mInitialY;
    /**
     * Latest finger Y, read by pullEvent to compute the pulled distance.
     */
    private float mLastY;
    private boolean mIsBeingDragged;
    /**
     * Chooses header versus footer, and the sign of the scroll, for pullEvent and startRefreshing.
     */
    private boolean mPullingFromStart;
    /**
     * Set only by startRefreshing and cleared only by onRefreshComplete. Both touch handlers bail
     * out while it is true.
     */
    private boolean mRefreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLayoutSize = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeaderLayout = new LoadingLayout(context, "下拉刷新", "松开刷新");
        mFooterLayout = new LoadingLayout(context, "上拉加载", "松开加载");
        // Called from this constructor, so subclass implementations must not rely on their own
        // fields being initialised yet.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLayoutSize));
        // Zero height with weight 1 makes the refreshable view fill whatever the two fixed-height
        // layouts leave.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLayoutSize));
        // With 180 px layouts, the header spans y -180..0 and the footer starts at the bottom
        // edge, both out of sight until scrolled in.
        setPadding(0, -mLayoutSize, 0, -mLayoutSize);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view is scrolled to its start, so a pull down may begin. */
    protected abstract boolean isReadyForPullStart();

    /** True when the view is scrolled to its end, so a pull up may begin. */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /** The labels of the header (includeStart) and/or the footer (includeEnd). */
    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // Each call builds a new proxy, holding only the layouts chosen at that moment.
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart) {
            proxy.layouts.add(mHeaderLayout);
        }
        if (includeEnd) {
            proxy.layouts.add(mFooterLayout);
        }
        return proxy;
    }

    /** True while the footer is pulled into view or refreshing. */
    public boolean isFooterShown() {
        // Positive scroll only happens toward the footer, whether it is being pulled or parked
        // there by startRefreshing.
        return getScrollY() > 0;
    }

    /** Shows the header refreshing and calls onPullDownToRefresh. */
    public void setRefreshing(boolean doScroll) {
        // Does nothing while a refresh is running. Otherwise it forces the header side, even if
        // the last pull came from the end.
        if (!mRefreshing) {
            mPullingFromStart = true;
            startRefreshing();
        }
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        // Both layouts are reset because either one may be the one showing.
        mHeaderLayout.reset();
        mFooterLayout.reset();
        // Jumps straight back with no animation, hiding header and footer again.
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mRefreshing) {
            // During a refresh nothing is intercepted, so child views keep receiving touches.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture restarts from a fresh origin and not-dragging state.
                mInitialY = mLastY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point. Positive dy means the finger moved down.
                float dy = event.getY() - mInitialY;
                if (Math.abs(dy) > mTouchSlop) {
                    // Pulling down needs the content at its start. Pulling up also needs BOTH mode
                    // and the content at its end.
                    if (dy > 0 && isReadyForPullStart()) {
                        mPullingFromStart = true;
                        mIsBeingDragged = true;
                    } else if (dy < 0 && mMode == Mode.BOTH && isReadyForPullEnd()) {
                        mPullingFromStart = false;
                        mIsBeingDragged = true;
                    }
                    mLastY = event.getY();
                }
                break;
            default:
                // Up, cancel and any other action end the drag.
                mIsBeingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the child and sends it to
        // onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRefreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = mLastY = event.getY();
                // Claims the gesture only when a pull could start from here.
                return isReadyForPullStart() || (mMode == Mode.BOTH && isReadyForPullEnd());
            case MotionEvent.ACTION_MOVE:
                // Moves count only after onInterceptTouchEvent has marked a drag.
                if (mIsBeingDragged) {
                    mLastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Refreshes when released at or beyond one layout size. With 180 px, a 400 px
                    // finger pull scrolls 200 and refreshes, while 300 px scrolls 150 and snaps
                    // back.
                    if (Math.abs(getScrollY()) >= mLayoutSize) {
                        startRefreshing();
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /** Shows the header (above, a negative scroll) or the footer as far as it is pulled. */
    private void pullEvent() {
        // Distance in the pull direction, divided by FRICTION. A 400 px pull down gives 200.
        int pulled = Math.round((mPullingFromStart ? mLastY - mInitialY : mInitialY - mLastY) / FRICTION);
        // Clamped to 0..2 × size (0..360 px), so moving back past the start never reveals the
        // opposite layout.
        pulled = Math.max(0, Math.min(pulled, mLayoutSize * 2));
        (mPullingFromStart ? mHeaderLayout : mFooterLayout).setPulled(pulled >= mLayoutSize);
        // Negative scroll moves the content down, revealing the header above it.
        scrollTo(0, mPullingFromStart ? -pulled : pulled);
    }

    private void startRefreshing() {
        // Set before the listener runs, so a setRefreshing call from inside the callback does
        // nothing.
        mRefreshing = true;
        (mPullingFromStart ? mHeaderLayout : mFooterLayout).refreshing();
        // Parks exactly one layout size in, so the whole header or footer stays visible while
        // refreshing.
        scrollTo(0, mPullingFromStart ? -mLayoutSize : mLayoutSize);
        if (mOnRefreshListener != null) {
            // Nothing here clears mRefreshing; only onRefreshComplete does, so touches stay
            // ignored until someone calls it.
            if (mPullingFromStart) {
                mOnRefreshListener.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    /** The header or footer: a progress bar, the current label and the last-updated line. */
    static class LoadingLayout extends LinearLayout implements ILoadingLayout {

        /**
         * Hidden until setLoadingDrawable supplies a drawable, and hidden again while the progress
         * bar shows.
         */
        private ImageView mImage;
        private ProgressBar mProgress;
        private TextView mLabel;
        private TextView mSubLabel;
        private CharSequence mPullLabel;
        private CharSequence mReleaseLabel;
        /**
         * Default text shown during a refresh, until setRefreshingLabel replaces it.
         */
        private CharSequence mRefreshingLabel = "正在加载...";

        LoadingLayout(Context context, CharSequence pullLabel, CharSequence releaseLabel) {
            super(context);
            mPullLabel = pullLabel;
            mReleaseLabel = releaseLabel;
            setGravity(Gravity.CENTER);
            mImage = new ImageView(context);
            mImage.setVisibility(GONE);
            addView(mImage);
            mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            mProgress.setVisibility(GONE);
            addView(mProgress);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setGravity(Gravity.CENTER);
            mLabel = new TextView(context);
            mLabel.setTextColor(Color.GRAY);
            mSubLabel = new TextView(context);
            mSubLabel.setTextColor(Color.GRAY);
            // Hidden until setLastUpdatedLabel gives non-empty text.
            mSubLabel.setVisibility(GONE);
            texts.addView(mLabel);
            texts.addView(mSubLabel);
            addView(texts);
            // Puts the pull label in place and hides the progress bar before the first pull.
            reset();
        }

        void setPulled(boolean releaseToRefresh) {
            // Changes only the label text; the image and progress bar stay as they are.
            mLabel.setText(releaseToRefresh ? mReleaseLabel : mPullLabel);
        }

        void refreshing() {
            mLabel.setText(mRefreshingLabel);
            mProgress.setVisibility(VISIBLE);
            // The image gives way to the progress bar while refreshing.
            mImage.setVisibility(GONE);
        }

        void reset() {
            mLabel.setText(mPullLabel);
            mProgress.setVisibility(GONE);
            // The image comes back after a refresh only if a drawable has been set.
            mImage.setVisibility(mImage.getDrawable() != null ? VISIBLE : GONE);
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            mSubLabel.setText(label);
            // Null or empty text hides the second line instead of leaving a blank row.
            mSubLabel.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
        }

        @Override
        public void setLoadingDrawable(Drawable drawable) {
            mImage.setImageDrawable(drawable);
            // Not shown while refreshing. reset shows it once the refresh ends.
            mImage.setVisibility(drawable != null && mProgress.getVisibility() != VISIBLE ? VISIBLE : GONE);
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            // Only stored. The visible text changes at the next setPulled or reset.
            mPullLabel = pullLabel;
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            mRefreshingLabel = refreshingLabel;
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            mReleaseLabel = releaseLabel;
        }

        @Override
        public void setTextTypeface(Typeface tf) {
            mLabel.setTypeface(tf);
            mSubLabel.setTypeface(tf);
        }
    }

    /** Passes each call on to the chosen header and/or footer. */
    private static class LoadingLayoutProxy implements ILoadingLayout {

        /**
         * Filled by getLoadingLayoutProxy. With both flags false the list stays empty and every
         * call does nothing.
         */
        private final List<LoadingLayout> layouts = new ArrayList<LoadingLayout>();

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            // Each setter below applies the same value to every chosen layout, in
            // header-then-footer order.
            for (LoadingLayout layout : layouts) {
                layout.setLastUpdatedLabel(label);
            }
        }

        @Override
        public void setLoadingDrawable(Drawable drawable) {
            for (LoadingLayout layout : layouts) {
                layout.setLoadingDrawable(drawable);
            }
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            for (LoadingLayout layout : layouts) {
                layout.setPullLabel(pullLabel);
            }
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            for (LoadingLayout layout : layouts) {
                layout.setRefreshingLabel(refreshingLabel);
            }
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            for (LoadingLayout layout : layouts) {
                layout.setReleaseLabel(releaseLabel);
            }
        }

        @Override
        public void setTextTypeface(Typeface tf) {
            for (LoadingLayout layout : layouts) {
                layout.setTextTypeface(tf);
            }
        }
    }
}
