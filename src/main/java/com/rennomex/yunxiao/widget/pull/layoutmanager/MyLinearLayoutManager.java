/*
 * Wraps LinearLayoutManager for PullRecyclerView, returning itself as the RecyclerView's manager
 * and passing its first and last visible item positions through for the scroll checks.
 */
package com.rennomex.yunxiao.widget.pull.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.rennomex.yunxiao.widget.pull.BaseListAdapter;

public class MyLinearLayoutManager extends LinearLayoutManager implements ILayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }

    @Override
    public int findFirstVisiblePosition() {
        return findFirstVisibleItemPosition();
    }

    @Override
    public int findLastVisiblePosition() {
        return findLastVisibleItemPosition();
    }

    /**
     * Nothing to set up: in a single column every row, header and footer included, already fills
     * the width.
     */
    @Override
    public void setUpAdapter(BaseListAdapter adapter) {
    }
}
