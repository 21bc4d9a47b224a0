package com.rennomex.yunxiao.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.BaseListAdapter;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerChangeView;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;
import com.rennomex.yunxiao.widget.pull.layoutmanager.ILayoutManager;
import com.rennomex.yunxiao.widget.pull.layoutmanager.MyLinearLayoutManager;

import java.util.List;

/**
 * BaseListFragment on a PullRecyclerChangeView, which reports each scroll step's distance.
 */
public abstract class BaseListChangeFragment<T> extends BaseFragment
        implements PullRecyclerView.OnRecyclerRefreshListener {

    protected PullRecyclerChangeView recycler;
    protected BaseListAdapter mAdapter;
    protected List<T> mDataList;

    /**
     * Sets up the list while the view is created, so onViewCreated and later callbacks find the
     * adapter in place. Subclasses that write their own onCreateView set up their list themselves.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        recycler = (PullRecyclerChangeView) view.findViewById(R.id.recycler);
        setUpData();
        return view;
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_list_change, container, false);
    }

    protected void setUpData() {
        mAdapter = new ListAdapter();
        recycler.setOnRefreshListener(this);
        recycler.setLayoutManager(getLayoutManager());
        recycler.addItemDecoration(getItemDecoration());
        recycler.setAdapter(mAdapter);
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getActivity(), R.drawable.line);
    }

    protected ILayoutManager getLayoutManager() {
        return new MyLinearLayoutManager(getActivity());
    }

    public class ListAdapter extends BaseListAdapter {

        @Override
        protected BaseViewHolder onCreateNormalViewHolder(ViewGroup viewGroup, int type) {
            return getViewHolder(viewGroup, type);
        }

        @Override
        protected int getDataCount() {
            return mDataList != null ? mDataList.size() : 0;
        }
    }

    /**
     * ListAdapter calls this to create the holder for each data row.
     */
    protected abstract BaseViewHolder getViewHolder(ViewGroup viewGroup, int viewType);
}
