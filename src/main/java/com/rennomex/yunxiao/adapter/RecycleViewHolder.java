/*
 * A RecyclerView holder that looks up each child view by id once, then serves it from its cache.
 */
package com.rennomex.yunxiao.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Holder of CommonRecycleviewAdapter: finds each child view once.
 */
public class RecycleViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<View>();

    public RecycleViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // The cast is unchecked, so a caller that asks for the wrong view type gets a
        // ClassCastException where the result is assigned.
        return (T) view;
    }
}
