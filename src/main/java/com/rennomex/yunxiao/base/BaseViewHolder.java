package com.rennomex.yunxiao.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of the list bases. A tap on the row calls onItemClick and a long press calls
 * onItemLongClick, both with the row's adapter position (header included).
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick(v, getAdapterPosition());
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                onItemLongClick(v, getAdapterPosition());
                return true;
            }
        });
    }

    public abstract void onBindViewHolder(int position);

    public abstract void onItemClick(View v, int position);

    public void onItemLongClick(View v, int position) {
    }
}
