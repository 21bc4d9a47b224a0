package com.rennomex.yunxiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * Vertical list that adds one view per adapter item at once (no scrolling of its own), so it can
 * sit in a ScrollView. A tap on an item goes to the MyOnItemClickListener.
 */
public class MyListView extends LinearLayout {

    private Adapter adapter;
    private MyOnItemClickListener onItemClickListener;

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public interface MyOnItemClickListener {
        void onItemClick(ViewGroup parent, View view, int position, Object o);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View item = adapter.getView(i, null, this);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(MyListView.this, item, position,
                                MyListView.this.adapter.getItem(position));
                    }
                }
            });
            addView(item);
        }
    }

    public void setOnItemClickListener(MyOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
