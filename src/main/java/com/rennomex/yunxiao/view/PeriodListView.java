/*
 * A ListView used as one wheel of the period picker. While it scrolls, it shrinks and fades each
 * visible row by the row's distance from the list's vertical centre. Once scrolling stops, it
 * snaps to the first visible row and reports the index three rows below it, which is the middle
 * row when the list is seven rows tall. A report is made only when a listener is set and the index
 * has changed.
 */
package com.rennomex.yunxiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class PeriodListView extends ListView implements AbsListView.OnScrollListener {
    private static final String TAG = "GunLunListView";

    private onSelectionChangeLisenter selectionChangeLisenter;
    private int curPosition = -1;

    private float centerY = 0;

    public void setSelectionChangeLisenter(onSelectionChangeLisenter selectionChangeLisenter) {
        this.selectionChangeLisenter = selectionChangeLisenter;
    }

    public PeriodListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 定位到哪个位置

        if (scrollState == SCROLL_STATE_IDLE) {
            smoothScrollToPosition(getFirstVisiblePosition());

            // 设置当前显示为第几个item

            int nowPosition = getFirstVisiblePosition() + 3;
            if (selectionChangeLisenter != null && nowPosition != curPosition) {
                curPosition = nowPosition;
                selectionChangeLisenter.onSelectionChange(curPosition);
            }

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


        // 根据item与列表中心的距离缩放并设置透明度
        centerY = getHeight() / 2;
        if (centerY <= 0) {
            return;
        }

        //bottom=top + getheight
        for (int i = 0; i < visibleItemCount; i++) {
            View temp_view = getChildAt(i);
            // The row centre is its bottom minus half its height. For example, with a 490px list
            // centerY is 245. A row centred 49px away has rate 0.2, giving scale 0.87 and alpha
            // 0.8, while a row within 24.5px keeps scale 1.
            float temp_y = temp_view.getBottom() - temp_view.getHeight() / 2;
            float temp_distance = temp_y > centerY ? temp_y - centerY : centerY - temp_y;
            float rate = temp_distance / centerY;

            if (rate > .1 && rate <= .5) {
                rate = 0.13f;
            } else if (rate > .5 && rate < 1) {
                rate = 0.18f;
            } else {
                rate = 0.0f;
            }
            temp_view.setScaleY(1 - rate < 0 ? 0 : 1 - rate);
            temp_view.setScaleX(1 - rate < 0 ? 0 : 1 - rate);
            temp_view.setAlpha(1 - (temp_distance / centerY) < 0 ? 0 : 1 - (temp_distance / centerY));

        }

    }

    public interface onSelectionChangeLisenter {
        void onSelectionChange(int position);
    }
}
