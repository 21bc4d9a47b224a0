/*
 * Maps RecyclerView positions to an optional header at 0, then getDataCount data rows, then a
 * load-more footer in last place while it is shown, and routes view types and holder creation by
 * those positions. Subclasses supply the data count and the data holders; data view types come
 * from getDataViewType, which receives the adapter position. onLoadMoreFooterStateChanged adds or
 * removes the footer together with the matching insert or remove notification, while
 * setHeaderEnable only flips its flag.
 */
package com.rennomex.yunxiao.widget.pull;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseViewHolder;

/**
 * Adapter of PullRecyclerView: an optional header row at position 0, the data rows, and a
 * load-more footer row at the end while a load-more runs. Positions handed to the holders are
 * adapter positions, so with the header on the first data row is position 1.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Data view types must differ from 100 and 101, or onCreateViewHolder would route those rows
     * to header or footer creation.
     */
    protected static final int VIEW_TYPE_HEADER = 100;
    protected static final int VIEW_TYPE_LOAD_MORE_FOOTER = 101;

    private boolean isHeaderEnable;
    private boolean isLoadMoreFooterShown;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            // The default returns null, so a subclass that enables the header has to override
            // onCreateHeaderViewHolder.
            return onCreateHeaderViewHolder(parent);
        }
        if (viewType == VIEW_TYPE_LOAD_MORE_FOOTER) {
            return onCreateLoadMoreFooterViewHolder(parent);
        }
        return onCreateNormalViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Header and footer span the whole row of a staggered grid.
        if ((isHeader(position) || isLoadMoreFooter(position))
                && holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
        // The position passed on is the adapter position, header included.
        holder.onBindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        // With the header on, 10 data rows and the footer shown, the count is 1 + 10 + 1 = 12.
        return (isHeaderEnable ? 1 : 0) + getDataCount() + (isLoadMoreFooterShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return VIEW_TYPE_HEADER;
        }
        if (isLoadMoreFooter(position)) {
            return VIEW_TYPE_LOAD_MORE_FOOTER;
        }
        return getDataViewType(position);
    }

    public boolean isHeader(int position) {
        return isHeaderEnable && position == 0;
    }

    public boolean isLoadMoreFooter(int position) {
        // The footer is always the last position, for example 11 of 12.
        return isLoadMoreFooterShown && position == getItemCount() - 1;
    }

    /**
     * Header and footer take a whole row of a grid.
     */
    public boolean isFullSpan(int position) {
        return isHeader(position) || isLoadMoreFooter(position);
    }

    public void setHeaderEnable(boolean enable) {
        // Only the flag changes; no change notification is sent.
        isHeaderEnable = enable;
    }

    public void onLoadMoreFooterStateChanged(boolean isShown) {
        // An unchanged state returns early, so no duplicate insert or remove is announced.
        if (isLoadMoreFooterShown == isShown) {
            return;
        }
        isLoadMoreFooterShown = isShown;
        if (isShown) {
            // The flag is set first, so the count already includes the footer and its last index
            // is the footer's position: header plus 10 rows gives 12, so 11 is inserted.
            notifyItemInserted(getItemCount() - 1);
        } else {
            // After clearing the flag the count no longer includes the footer, so its old position
            // equals the new count: 11.
            notifyItemRemoved(getItemCount());
        }
    }

    protected int getDataViewType(int position) {
        return 0;
    }

    protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    protected BaseViewHolder onCreateLoadMoreFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pull_list_load_more_footer, parent, false);
        return new LoadMoreFooterViewHolder(view);
    }

    protected abstract int getDataCount();

    protected abstract BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType);

    /**
     * The footer's content comes from its layout alone; it binds nothing and ignores clicks.
     */
    private class LoadMoreFooterViewHolder extends BaseViewHolder {

        public LoadMoreFooterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(int position) {
        }

        @Override
        public void onItemClick(View v, int position) {
        }
    }
}
