package com.rennomex.yunxiao.base;

import com.rennomex.yunxiao.R;

/**
 * Base2ListActivity on a PullRecyclerChangeView (layout base_list_change),
 * which reports each scroll step's distance.
 */
public abstract class Base2ListChangeActivity<T> extends Base2ListActivity<T> {

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.base_list_change);
    }
}
