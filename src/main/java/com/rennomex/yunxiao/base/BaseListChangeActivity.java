package com.rennomex.yunxiao.base;

import com.rennomex.yunxiao.R;

/**
 * BaseListActivity on a PullRecyclerChangeView (layout base_list_change),
 * which reports each scroll step's distance.
 */
public abstract class BaseListChangeActivity<T> extends BaseListActivity<T> {

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.base_list_change);
    }
}
