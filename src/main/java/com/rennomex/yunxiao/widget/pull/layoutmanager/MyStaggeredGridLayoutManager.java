/*
 * Wraps StaggeredGridLayoutManager for PullRecyclerView, folding its per-span visible positions
 * into one first and one last position for the scroll checks.
 */
package com.rennomex.yunxiao.widget.pull.layoutmanager;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.rennomex.yunxiao.widget.pull.BaseListAdapter;

/**
 * The header and footer get their full span from BaseListAdapter when they are bound.
 */
public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager implements ILayoutManager {

    public MyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }

    @Override
    public int findFirstVisiblePosition() {
        // A span without a visible item reports NO_POSITION (-1).
        int first = RecyclerView.NO_POSITION;
        // Takes the smallest real position over all spans and skips -1. Spans reporting 5, -1 and
        // 3 give 3, and all spans empty give -1.
        for (int position : findFirstVisibleItemPositions(null)) {
            if (position != RecyclerView.NO_POSITION
                    && (first == RecyclerView.NO_POSITION || position < first)) {
                first = position;
            }
        }
        return first;
    }

    @Override
    public int findLastVisiblePosition() {
        int last = RecyclerView.NO_POSITION;
        for (int position : findLastVisibleItemPositions(null)) {
            // The largest position wins, so -1 from an empty span never lowers the result. Spans
            // at 9, -1 and 11 give 11.
            last = Math.max(last, position);
        }
        return last;
    }

    @Override
    public void setUpAdapter(BaseListAdapter adapter) {
    }
}
