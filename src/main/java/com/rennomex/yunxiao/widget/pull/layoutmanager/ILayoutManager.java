package com.rennomex.yunxiao.widget.pull.layoutmanager;

import android.support.v7.widget.RecyclerView;

import com.rennomex.yunxiao.widget.pull.BaseListAdapter;

/**
 * A layout manager of PullRecyclerView: it gives the RecyclerView's manager, the visible range
 * the load-more check reads, and learns the adapter so that header and footer take a full row.
 */
public interface ILayoutManager {

    RecyclerView.LayoutManager getLayoutManager();

    int findFirstVisiblePosition();

    int findLastVisiblePosition();

    void setUpAdapter(BaseListAdapter adapter);
}
