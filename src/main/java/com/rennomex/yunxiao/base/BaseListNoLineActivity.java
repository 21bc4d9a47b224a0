/*
 * Sets up a pull-to-refresh list screen. onCreate sets the layout, finds the PullRecyclerView,
 * then builds the adapter and attaches the refresh listener, layout manager, divider and adapter.
 * Subclasses supply mDataList and the row view holders, and can override any setUp or get step to
 * change the layout, decoration or adapter.
 */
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

public abstract class BaseListNoLineActivity<T> extends BaseNoLineActivity
        implements PullRecyclerView.OnRecyclerRefreshListener {

    protected PullRecyclerView recycler;
    protected BaseListAdapter mAdapter;
    protected List<T> mDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: setUpData reads recycler, which setUpView finds in the layout that
        // setUpContentView installs.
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
        // Built first so setAdapter below gets a non-null adapter; an override of setUpAdapter
        // must assign mAdapter.
        setUpAdapter();
        // The activity registers itself, so the refresh callbacks arrive on the subclass.
        recycler.setOnRefreshListener(this);
        recycler.setLayoutManager(getLayoutManager());
        recycler.addItemDecoration(getItemDecoration());
        recycler.setAdapter(mAdapter);
    }

    protected void setUpAdapter() {
        mAdapter = new ListAdapter();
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
            // Reads the activity's field at call time, so a list assigned later is counted; a null
            // list counts as 0 rows.
            return mDataList != null ? mDataList.size() : 0;
        }
    }

    protected int getDataViewType(int position) {
        // Position is ignored, so every row gets the same type, 0 unless getItemViewType is
        // overridden.
        return getItemViewType();
    }

    protected int getItemViewType() {
        return 0;
    }

    protected abstract BaseViewHolder getViewHolder(ViewGroup viewGroup, int viewType);
}
