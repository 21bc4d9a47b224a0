/*
 * A generic RecyclerView adapter for items of type T that all use one row layout; subclasses fill
 * rows in onBindView by position. Every bind installs click and long-press listeners that report
 * the holder's current adapter position to the single OnItemClickListener, if one is set. Row
 * views come from RecycleViewHolder, which caches child lookups.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over one row layout; onBindView fills a row, and a tap or a long press on
 * a row goes to the OnItemClickListener with the row's position.
 */
public abstract class CommonRecycleviewAdapter<T> extends RecyclerView.Adapter<RecycleViewHolder> {

    private List<T> mRecycleData;
    protected Context mContext;
    private int mRecycleLayoutRes;
    private OnItemClickListener mRecycleItemClickListener;

    public CommonRecycleviewAdapter(List<T> data, Context context, int layoutRes) {
        this.mRecycleData = data;
        this.mContext = context;
        this.mRecycleLayoutRes = layoutRes;
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the context given to the constructor rather than the parent's.
        View view = LayoutInflater.from(mContext).inflate(mRecycleLayoutRes, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecycleViewHolder holder, int position) {
        // Listeners are replaced on every bind; reading getAdapterPosition at tap time keeps the
        // position right after inserts or removals that did not rebind the row, though it is -1
        // (NO_POSITION) for a row already removed but still on screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (mRecycleItemClickListener != null) {
                    mRecycleItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (mRecycleItemClickListener != null) {
                    mRecycleItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // Returning true consumes the long press even without a listener, so no ordinary
                // click follows it.
                return true;
            }
        });
        onBindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mRecycleData != null ? mRecycleData.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // One listener per adapter; a later call replaces the earlier one.
        this.mRecycleItemClickListener = listener;
    }

    protected abstract void onBindView(RecycleViewHolder holder, int position);

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
