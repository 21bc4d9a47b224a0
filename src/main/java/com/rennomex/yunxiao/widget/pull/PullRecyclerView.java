package com.rennomex.yunxiao.widget.pull;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.layoutmanager.ILayoutManager;

/**
 * A RecyclerView with pull-to-refresh and load-more. A pull (or setRefreshing) calls
 * onRefresh(ACTION_PULL_TO_REFRESH); reaching the last row while load-more is enabled calls
 * onRefresh(ACTION_LOAD_MORE_REFRESH) once and shows the footer. No other request starts until
 * onRefreshCompleted.
 */
public class PullRecyclerView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {

    public static final int ACTION_IDLE = 0;
    public static final int ACTION_PULL_TO_REFRESH = 1;
    public static final int ACTION_LOAD_MORE_REFRESH = 2;

    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected BaseListAdapter mAdapter;
    protected ILayoutManager mLayoutManager;
    protected OnRecyclerRefreshListener listener;
    private OnRecyclerScrollDownListener scrollDownListener;
    private OnRecyclerScrollToTopListener scrollToTopListener;
    private View mEmptyView;

    protected int mCurrentState = ACTION_IDLE;
    private boolean isLoadMoreEnabled = false;
    private boolean isPullToRefreshEnabled = true;
    private boolean isHeaderEnable = false;
    private boolean isScrolledToTop = false;
    private boolean isRefreshPending = false;

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpView();
    }

    private void setUpView() {
        LayoutInflater.from(getContext()).inflate(R.layout.pull_list_recycler, this, true);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.pull_list_swipe_refresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.pull_list_recycler_view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onListScrolled(dy);
            }
        });
    }

    /**
     * Called on every scroll step; dy is positive while the list moves towards its end.
     */
    protected void onListScrolled(int dy) {
        if (scrollDownListener != null && dy != 0) {
            scrollDownListener.onScrollDown(dy > 0);
        }
        if (mLayoutManager == null || mAdapter == null) {
            return;
        }
        if (scrollToTopListener != null) {
            // The header row (position 0) has left the screen or come back.
            boolean scrolledToTop = mLayoutManager.findFirstVisiblePosition() > 0;
            if (scrolledToTop != isScrolledToTop) {
                isScrolledToTop = scrolledToTop;
                scrollToTopListener.onScrollToTop(scrolledToTop);
            }
        }
        // RecyclerView also reports a scroll from its own layout: the footer is added after it.
        mRecyclerView.post(this::checkLoadMore);
    }

    private void checkLoadMore() {
        if (mCurrentState == ACTION_IDLE && isLoadMoreEnabled
                && mAdapter.getItemCount() > 0
                && mLayoutManager.findLastVisiblePosition() >= mAdapter.getItemCount() - 1) {
            mCurrentState = ACTION_LOAD_MORE_REFRESH;
            mAdapter.onLoadMoreFooterStateChanged(true);
            mSwipeRefreshLayout.setEnabled(false);
            if (listener != null) {
                listener.onRefresh(ACTION_LOAD_MORE_REFRESH);
            }
        }
    }

    public void setOnRefreshListener(OnRecyclerRefreshListener listener) {
        this.listener = listener;
    }

    public void setOnRefreshScrollDownListener(OnRecyclerScrollDownListener listener) {
        this.scrollDownListener = listener;
    }

    public void setOnScrollToTopListener(OnRecyclerScrollToTopListener listener) {
        this.scrollToTopListener = listener;
    }

    public void setLayoutManager(ILayoutManager manager) {
        mLayoutManager = manager;
        if (mAdapter != null) {
            manager.setUpAdapter(mAdapter);
        }
        mRecyclerView.setLayoutManager(manager.getLayoutManager());
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }
    }

    public void setAdapter(BaseListAdapter adapter) {
        mAdapter = adapter;
        adapter.setHeaderEnable(isHeaderEnable);
        if (mLayoutManager != null) {
            mLayoutManager.setUpAdapter(adapter);
        }
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                updateEmptyView();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateEmptyView();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateEmptyView();
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    public void setHeaderEnable(boolean enable) {
        isHeaderEnable = enable;
        if (mAdapter != null) {
            mAdapter.setHeaderEnable(enable);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setPullToRefreshEnable(boolean enable) {
        isPullToRefreshEnabled = enable;
        mSwipeRefreshLayout.setEnabled(enable && mCurrentState != ACTION_LOAD_MORE_REFRESH);
    }

    public void setLoadMoreRefreshEnable(boolean enable) {
        isLoadMoreEnabled = enable;
    }

    /**
     * Shows the refresh spinner and asks the listener for the first page. Posted, so that a screen
     * may call it while it is still setting up the listener and the adapter. A list that is
     * already refreshing keeps that refresh and asks nothing more; during a load-more the refresh
     * starts once that load-more has completed.
     */
    public void setRefreshing() {
        mSwipeRefreshLayout.post(new Runnable() {

            @Override
            public void run() {
                if (mCurrentState == ACTION_LOAD_MORE_REFRESH) {
                    // The screen may have emptied the list already.
                    isRefreshPending = true;
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                if (mCurrentState != ACTION_IDLE) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        mCurrentState = ACTION_PULL_TO_REFRESH;
        if (listener != null) {
            listener.onRefresh(ACTION_PULL_TO_REFRESH);
        }
        // The listener may have emptied the list for the new first page.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ends the running refresh or load-more: hides the spinner or the footer.
     */
    public void onRefreshCompleted() {
        if (mAdapter != null) {
            mAdapter.onLoadMoreFooterStateChanged(false);
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(isPullToRefreshEnabled);
        mCurrentState = ACTION_IDLE;
        if (isRefreshPending) {
            isRefreshPending = false;
            setRefreshing();
        }
    }

    /**
     * The empty view is shown while the adapter has no data rows and hidden once it has some.
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (mEmptyView != null && mAdapter != null) {
            mEmptyView.setVisibility(mAdapter.getDataCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void scrollToPosition(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    public boolean isScrolling() {
        return mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
    }

    public interface OnRecyclerRefreshListener {
        void onRefresh(int action);
    }

    public interface OnRecyclerScrollDownListener {
        /**
         * @param scrollDown true while the list moves towards its end, false back to the start
         */
        void onScrollDown(boolean scrollDown);
    }

    public interface OnRecyclerScrollToTopListener {
        /**
         * @param scrollToTop true once the header row has left the screen, false when it is back
         */
        void onScrollToTop(boolean scrollToTop);
    }
}
