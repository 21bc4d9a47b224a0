package com.rennomex.yunxiao.base;

import com.rennomex.yunxiao.R;

/**
 * BaseListNoLineActivity on a PullRecyclerChangeView (layout base_list_change),
 * which reports each scroll step's distance.
 */
public abstract class BaseListChangeNoLineActivity<T> extends BaseListNoLineActivity<T> {

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.base_list_change);
    }
}
