package com.rennomex.yunxiao.widget.pull;

import android.content.Context;
import android.util.AttributeSet;

/**
 * PullRecyclerView whose scroll listener receives each scroll step's distance instead of its
 * direction.
 */
public class PullRecyclerChangeView extends PullRecyclerView {

    private OnRecyclerScrollDownListener scrollDownListener;

    public PullRecyclerChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshScrollDownListener(OnRecyclerScrollDownListener listener) {
        this.scrollDownListener = listener;
    }

    @Override
    protected void onListScrolled(int dy) {
        if (scrollDownListener != null) {
            scrollDownListener.onScrollDown(dy);
        }
        super.onListScrolled(dy);
    }

    public interface OnRecyclerScrollDownListener {
        /**
         * @param distance this scroll step in pixels, negative back towards the start
         */
        void onScrollDown(int distance);
    }
}
