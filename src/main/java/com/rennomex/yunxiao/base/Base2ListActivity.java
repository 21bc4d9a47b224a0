package com.rennomex.yunxiao.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.BaseListAdapter;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;
import com.rennomex.yunxiao.widget.pull.layoutmanager.ILayoutManager;
import com.rennomex.yunxiao.widget.pull.layoutmanager.MyLinearLayoutManager;

import java.util.List;

/**
 * BaseListActivity on Base2Activity's title bar.
 */
public abstract class Base2ListActivity<T> extends Base2Activity
        implements PullRecyclerView.OnRecyclerRefreshListener {

    protected PullRecyclerView recycler;
    protected BaseListAdapter mAdapter;
    protected List<T> mDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpContentView();
        setUpView();
        setUpData();
    }

    protected void setUpContentView() {
        setContentView(R.layout.base_list);
    }

    protected void setUpView() {
        recycler = (PullRecyclerView) findViewById(R.id.recycler);
    }

    protected void setUpData() {
        mAdapter = new ListAdapter();
        recycler.setOnRefreshListener(this);
        recycler.setLayoutManager(getLayoutManager());
        recycler.addItemDecoration(getItemDecoration());
        recycler.setAdapter(mAdapter);
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(this, R.drawable.line);
    }

    protected ILayoutManager getLayoutManager() {
        return new MyLinearLayoutManager(this);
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
