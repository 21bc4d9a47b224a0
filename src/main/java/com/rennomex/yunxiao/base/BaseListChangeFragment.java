package com.rennomex.yunxiao.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennomex.yunxiao.R;

/**
 * BaseListFragment on a PullRecyclerChangeView (layout base_list_change),
 * which reports each scroll step's distance.
 */
public abstract class BaseListChangeFragment<T> extends BaseListFragment<T> {

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_list_change, container, false);
    }
}
