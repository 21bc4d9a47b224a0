/*
 * A ListView that works as a scrolling wheel. While it scrolls, it shrinks and fades each visible
 * row by how far the row's centre is from the list's vertical centre. When scrolling stops, it
 * snaps to the first visible row and reports the index two rows below it. The listener is called
 * only when one is set and that index differs from the last one reported.
 */
package com.rennomex.yunxiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class GunLunListView extends ListView implements AbsListView.OnScrollListener {
    private static final String TAG = "GunLunListView";

    private onSelectionChangeLisenter selectionChangeLisenter;
    /**
     * Last index reported. It starts at -1 so the first idle state always reports, and it is
     * updated only when a listener is set.
     */
    private int curPosition = -1;

    private float centerY = 0;

    public void setSelectionChangeLisenter(onSelectionChangeLisenter selectionChangeLisenter) {
        this.selectionChangeLisenter = selectionChangeLisenter;
    }

    public GunLunListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 定位到哪个位置

        if (scrollState == SCROLL_STATE_IDLE) {
            smoothScrollToPosition(getFirstVisiblePosition());

            // 设置当前显示为第几个item
            int nowPosition = getFirstVisiblePosition() + 2;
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
            float temp_y = temp_view.getBottom() - temp_view.getHeight() / 2;
            float temp_distance = temp_y > centerY ? temp_y - centerY : centerY - temp_y;
            float rate = temp_distance / centerY;
            // Worked example: with a 700px list, centerY is 350. A row centred at 525 is 175 away,
            // so rate is 0.5, giving scale 0.87 and alpha 0.5. A row 350 or more away falls to the
            // last branch, which keeps scale 1 but sets alpha 0.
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
